/*
 * Gathers what Java code needs to query a Windows wireless adapter through NDIS. It holds byte
 * sizes of Windows types, enums that turn native integer codes into display labels, integer OID
 * request codes, and an IOCTL code built by WinIoCtl.getNdisCtrlCode. JNA structures mirror the
 * native BSSID list layout. NDIS80211BSSIDLISTEX walks a native buffer entry by entry and wraps
 * each variable-length entry in an NDISWLANBSSIDEX. That entry type reads its fields, including
 * the nested SSID and configuration structures, straight from the shared memory.
 */
package com.huawei.enterprise.wtt.util.jnautil;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * NDIS相关常量与结构体定义.
 */
public interface NtDDNdis {
    /**
     * WinDef.INT size.
     */
    static final int WIN_SIZE_INT = 4;
    /**
     * WinDef.DWORD size.
     */
    static final int WIN_SIZE_DWORD = 4;
    /**
     * NativeLong size.
     */
    static final int WIN_SIZE_LONG = 4;
    /**
     * WinDef.LONGLONG size.
     */
    static final int WIN_SIZE_LONGLONG = 8;
    /**
     * WinDef.BYTE size.
     */
    static final int WIN_SIZE_BYTE = 1;
    /**
     * WinDef.CHAR size.
     */
    static final int WIN_SIZE_CHAR = 1;
    /**
     * Enum size.
     */
    static final int WIN_SIZE_ENUM = 4;

    /**
     * getName(int) matches by ordinal, so the order of the constants decides which native value
     * each label stands for; inserting or reordering constants changes the lookup results.
     */
    static enum NDIS_802_11_NETWORK_TYPE {
        /**
         * Frequency hopping扩频.
         */
        Ndis802_11FH("FH"),
        /**
         * Direct sequence扩频.
         */
        Ndis802_11DS("DS"),
        /**
         * 802.11a.
         */
        Ndis802_11OFDM5("OFDM(5G)"),
        /**
         * 802.11g.
         */
        Ndis802_11OFDM24("OFDM(2.4G)"),
        /**
         * 自动模式.
         */
        Ndis802_11Automode("AUTO"),
        /**
         * 最大值.
         */
        Ndis802_11NetworkTypeMax("MAX");
        /**
         * This is the display label, separate from Enum.name(); getName() returns this label, not
         * the constant's name.
         */
        String name;

        NDIS_802_11_NETWORK_TYPE(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Searches values() linearly. For example, 3 gives OFDM(2.4G), while negative values or
         * values above 5 give "-" instead of throwing.
         */
        public static String getName(final int idx) {
            for (NDIS_802_11_NETWORK_TYPE type : values()) {
                if (idx == type.ordinal()) {
                    return type.name;
                }
            }
            return "-";
        }
    }

    /**
     * Uses the same ordinal-to-label lookup as the network type enum: 0 gives Ad hoc, 1 gives
     * Infrastructure, and anything outside 0..3 gives "-".
     */
    static enum NDIS_802_11_NETWORK_INFRASTRUCTURE {
        /**
         * 对等网络.
         */
        Ndis802_11IBSS("Ad hoc"),
        /**
         * Infrastructure.
         */
        Ndis802_11Infrastructure("Infrastructure"),
        /**
         * 自动.
         */
        Ndis802_11AutoUnknown("Unknown"),
        /**
         * 最大值.
         */
        Ndis802_11InfrastructureMax("Max");
        String name;

        NDIS_802_11_NETWORK_INFRASTRUCTURE(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static String getName(final int index) {
            for (NDIS_802_11_NETWORK_INFRASTRUCTURE type : values()) {
                if (index == type.ordinal()) {
                    return type.name;
                }
            }
            return "-";
        }
    }

    /**
     * Also looked up by ordinal: 7 gives WPA2-PSK, 8 gives Max, and anything outside 0..8 gives
     * "-".
     */
    static enum NDIS_802_11_AUTHENTICATION_MODE {
        /**
         * Open系统认证模式.
         */
        Ndis802_11AuthModeOpen("Open"),
        /**
         * Shared系统认证模式.
         */
        Ndis802_11AuthModeShared("Shared"),
        /**
         * 自动切换（Auto switch）模式.
         */
        Ndis802_11AuthModeAutoSwitch("AutoSwitch"),
        /**
         * WPA认证.
         */
        Ndis802_11AuthModeWPA("WPA"),
        /**
         * WPA预共享密钥认证.
         */
        Ndis802_11AuthModeWPAPSK("WPA-PSK"),
        /**
         * WPA-None.
         */
        Ndis802_11AuthModeWPANone("WPA-None"),
        /**
         * WPA版本2.
         */
        Ndis802_11AuthModeWPA2("WPA2"),
        /**
         * WPA2预共享密钥认证.
         */
        Ndis802_11AuthModeWPA2PSK("WPA2-PSK"),
        /**
         * 最大值.
         */
        Ndis802_11AuthModeMax("Max");
        String name;

        NDIS_802_11_AUTHENTICATION_MODE(final String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public static String getName(final int index) {
            for (NDIS_802_11_AUTHENTICATION_MODE type : values()) {
                if (index == type.ordinal()) {
                    return type.name;
                }
            }
            return "-";
        }
    }

    /**
     * These OIDs are fixed int request codes. OID_802_11_WEP_STATUS and
     * OID_802_11_ENCRYPTION_STATUS hold the same value, so they cannot both be case labels in one
     * switch.
     */
    static final int OID_WAN_GET_STATS_INFO = 0x0401020E;// 67174926
    /**
     * BSSID:NDIS_802_11_BSSID.
     */
    static final int OID_802_11_BSSID = 0x0D010101;// 218169601
    /**
     * SSID:NDIS_802_11_SSID(查询SSID信息).
     */
    static final int OID_802_11_SSID = 0x0D010102;// 218169602
    /**
     * NETWORK_TYPES_SUPPORTED.
     */
    static final int OID_802_11_NETWORK_TYPES_SUPPORTED = 0x0D010203;// 218169859 NDIS_802_11_NETWORK_TYPE
    /**
     * NETWORK_TYPE_IN_USE:NDIS_802_11_NETWORK_TYPE.
     */
    static final int OID_802_11_NETWORK_TYPE_IN_USE = 0x0D010204;// 218169860
    /**
     * TX_POWER_LEVEL:NDIS_802_11_TX_POWER_LEVEL.
     */
    static final int OID_802_11_TX_POWER_LEVEL = 0x0D010205;// 218169861
    /**
     * RSSI:NDIS_802_11_RSSI.
     */
    static final int OID_802_11_RSSI = 0x0D010206;// 218169862
    /**
     * RSSI_TRIGGER:NDIS_802_11_RSSI.
     */
    static final int OID_802_11_RSSI_TRIGGER = 0x0D010207;// 218169863
    /**
     * INFRASTRUCTURE_MODE:NDIS_802_11_NETWORK_INFRASTRUCTURE.
     */
    static final int OID_802_11_INFRASTRUCTURE_MODE = 0x0D010108;// 218169608
    /**
     * FRAGMENTATION_THRESHOLD.
     */
    static final int OID_802_11_FRAGMENTATION_THRESHOLD = 0x0D010209;// 218169865
    /**
     * RTS_THRESHOLD.
     */
    static final int OID_802_11_RTS_THRESHOLD = 0x0D01020A;// 218169866
    /**
     * NUMBER_OF_ANTENNAS.
     */
    static final int OID_802_11_NUMBER_OF_ANTENNAS = 0x0D01020B;// 218169867
    /**
     * RX_ANTENNA_SELECTED.
     */
    static final int OID_802_11_RX_ANTENNA_SELECTED = 0x0D01020C;// 218169868
    /**
     * TX_ANTENNA_SELECTED.
     */
    static final int OID_802_11_TX_ANTENNA_SELECTED = 0x0D01020D;// 218169869
    /**
     * SUPPORTED_RATES:NDIS_802_11_RATES_EX(本地支持的速率).
     */
    static final int OID_802_11_SUPPORTED_RATES = 0x0D01020E;// 218169870
    /**
     * DESIRED_RATES:NDIS_802_11_RATES_EX.
     */
    static final int OID_802_11_DESIRED_RATES = 0x0D010210;// 218169872
    /**
     * CONFIGURATION:NDIS_802_11_CONFIGURATION.
     */
    static final int OID_802_11_CONFIGURATION = 0x0D010211;// 218169873
    /**
     * STATISTICS:NDIS_802_11_STATISTICS.
     */
    static final int OID_802_11_STATISTICS = 0x0D020212;// 218235410
    /**
     * ADD_WEP:NDIS_802_11_WEP(设置WEP).
     */
    static final int OID_802_11_ADD_WEP = 0x0D010113;// 218169619
    /**
     * REMOVE_WEP:NDIS_802_11_KEY_INDEX.
     */
    static final int OID_802_11_REMOVE_WEP = 0x0D010114;// 218169620
    /**
     * DISASSOCIATE:取消连接.
     */
    static final int OID_802_11_DISASSOCIATE = 0x0D010115;// 218169621
    /**
     * POWER_MODE:NDIS_802_11_POWER_MODE.
     */
    static final int OID_802_11_POWER_MODE = 0x0D010216;// 218169878
    /**
     * BSSID_LIST:查询BssidList(NDIS_802_11_BSSID_LIST).
     */
    static final int OID_802_11_BSSID_LIST = 0x0D010217;// 218169879
    /**
     * AUTHENTICATION_MODE:配置身份验证模式 NDIS_802_11_AUTHENTICATION_MODE.
     */
    static final int OID_802_11_AUTHENTICATION_MODE = 0x0D010118;// 218169624
    /**
     * PRIVACY_FILTER.
     */
    static final int OID_802_11_PRIVACY_FILTER = 0x0D010119;// 218169625
    /**
     * BSSID_LIST_SCAN:扫描.
     */
    static final int OID_802_11_BSSID_LIST_SCAN = 0x0D01011A;// 218169626
    /**
     * WEP_STATUS:获取WepStatus(NDIS_802_11_ENCRYPTION_STATUS).
     */
    static final int OID_802_11_WEP_STATUS = 0x0D01011B;// 218169627
    /**
     * ENCRYPTION_STATUS:获取EncryptStatus(NDIS_802_11_ENCRYPTION_STATUS).
     */
    static final int OID_802_11_ENCRYPTION_STATUS = 0x0D01011B;
    /**
     * RELOAD_DEFAULTS:重新装载默认设置.
     */
    static final int OID_802_11_RELOAD_DEFAULTS = 0x0D01011C;// 218169628
    /**
     * ADD_KEY:NDIS_802_11_KEY.
     */
    static final int OID_802_11_ADD_KEY = 0x0D01011D;// 218169629
    /**
     * REMOVE_KEY:NDIS_802_11_KEY_INDEX.
     */
    static final int OID_802_11_REMOVE_KEY = 0x0D01011E;// 218169630
    /**
     * ASSOCIATION_INFORMATION:返回关联信息(NDIS_802_11_ASSOCIATION_INFORMATION).
     */
    static final int OID_802_11_ASSOCIATION_INFORMATION = 0x0D01011F;// 218169631
    /**
     * TEST.
     */
    static final int OID_802_11_TEST = 0x0D010120;// 218169632
    /**
     * MEDIA_STREAM_MODE:设置StreamMode(NDIS_802_11_MEDIA_STREAM_MODE).
     */
    static final int OID_802_11_MEDIA_STREAM_MODE = 0x0D010121;// 218169633
    /**
     * CAPABILITY:NDIS_802_11_CAPABILITY,相关能力信息.
     */
    static final int OID_802_11_CAPABILITY = 0x0D010122;// 218169634
    /**
     * PMKID:NDIS_802_11_PMKID.
     */
    static final int OID_802_11_PMKID = 0x0D010123;// 218169635
    /**
     * NON_BCAST_SSID_LIST:NDIS_802_11_NON_BCAST_SSID_LIST 非广播SSID.
     */
    static final int OID_802_11_NON_BCAST_SSID_LIST = 0x0D010124;// 218169636
    /*
     * NDIS_802_11_RADIO_STATUS
     */
    static final int OID_802_11_RADIO_STATUS = 0x0D010125;// 218169637
    /** Get NDIS stats. */
    int IOCTL_NDIS_QUERY_GLOBAL_STATS = WinIoCtl.getNdisCtrlCode(0, 2);

    /**
     * Only the first ssidLength bytes of the 32-byte array carry the SSID; the bytes after that
     * are not part of it.
     */
    class NDIS80211SSID extends Structure {
        /**
         * Number of valid characters in SSID.
         */
        public int ssidLength;
        /**
         * SSID information field.
         */
        public byte[] ssid;

        public NDIS80211SSID() {
            super();
            // The array is sized here so that JNA has a fixed length for this field when it
            // computes the structure's native layout.
            ssid = new byte[32];
        }
    }

    /**
     * All four fields are Java ints, so JNA lays them out as four consecutive 4-byte values.
     */
    class NDIS80211CONFIGURATIONFH extends Structure {
        /**
         * Length of structure.
         */
        public int length;
        /**
         * Frequency Hop pattern.
         */
        public int hopPattern;
        /**
         * Frequency Hop set.
         */
        public int hopSet;
        /**
         * Dwell time in milliseconds.
         */
        public int dwellTime;
    }

    /**
     * fhConfig is itself a Structure, so JNA embeds it inline at the end of this layout rather
     * than storing a pointer to it.
     */
    class NDIS80211CONFIGURATION extends Structure {
        /**
         * Length of structure.
         */
        public int length;
        /**
         * Beacon period in milliseconds.
         */
        public int beaconPeriod;
        /**
         * ATIM window in milliseconds.
         */
        public int aTIMWindow;
        /**
         * Channel frequency in kilohertz.
         */
        public int dSConfig;
        /**
         * When the radio type is Frequency Hopping Spread Spectrum. fhConfig contains the current physical layer configuration
         */
        public NDIS80211CONFIGURATIONFH fhConfig;
    }

    /**
     * Mirrors one list entry. The fixed-size arrays are created at declaration so the layout has
     * known sizes, and the nested ssid and configuration structures are read inline as part of
     * this entry.
     */
    class NDISWLANBSSIDEX extends Structure {
        /**
         * Length of the NDIS wireless-LAN BSSID entry.
         */
        public int length;
        /**
         * MAC address of the AP.
         */
        public byte[] macAddress = new byte[6];
        /**
         * Reserved.
         */
        public byte[] reserved = new byte[2];
        /**
         * SSID of the AP.
         */
        public NDIS80211SSID ssid;
        /**
         * Privacy. The value is 0 if no WEP encryption is required and a nonzero value if WEP encryption is necessary.
         */
        public int privacy;
        /**
         * RSSI, in dBm.
         */
        public int rssi;
        /**
         * Network type in use.
         */
        public int networkTypeInUse;
        /**
         * Configuration.
         */
        public NDIS80211CONFIGURATION configuration;
        /**
         * Infrastructure mode.
         */
        public int infrastructureMode;
        /**
         * Array of supported rates.
         */
        public byte[] supportedRates = new byte[16];
        /**
         * Size of the IEs in bytes.
         */
        public int iELength;
        /**
         * Pointer to the AP's IEs.
         */
        public Pointer iEs;

        /**
         * Maps memory that already holds an entry instead of allocating new memory, and autoRead
         * fills the Java fields from that memory right away.
         */
        public NDISWLANBSSIDEX(final Pointer p) {
            super(p);
            autoRead();
        }
    }

    /**
     * Entries in this list vary in length, so the list is walked by hand in the constructor
     * instead of being declared as a fixed-layout array.
     */
    class NDIS80211BSSIDLISTEX extends Structure {

        /**
         * Specifies the number of AP entries in the list.
         */
        public int numberOfItems;
        /**
         * The list of AP information.
         */
        public NDISWLANBSSIDEX[] bssid;

        public NDIS80211BSSIDLISTEX(final Pointer p) {
            super(p);
            // The count is read straight from offset 0, because the loop below needs it before any
            // structure read happens.
            this.numberOfItems = p.getInt(0);
            bssid = new NDISWLANBSSIDEX[numberOfItems];
            // Entries start right after the 4-byte count, and each one begins at the previous
            // entry's offset plus that entry's Length. For example, a count of 2 with a first
            // Length of 120 puts entry 0 at offset 4 and entry 1 at offset 124.
            int offset = WIN_SIZE_INT;
            // 每个条目的长度由其开头的Length字段给出
            for (int i = 0; i < numberOfItems; i++) {
                int bisLength = p.getInt(offset);
                // share returns a view of bisLength bytes at this offset inside the same buffer,
                // so each entry stays usable only as long as the memory behind p does.
                bssid[i] = new NDISWLANBSSIDEX(p.share(offset, bisLength));
                // The offset advances only by each entry's own Length field, so the buffer must
                // really hold all numberOfItems entries as reported.
                offset += bisLength;
            }
        }
    }

}

package com.huawei.enterprise.wtt.util.jnautil;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.WString;
import com.sun.jna.platform.win32.Guid;

/**
 * Java mirrors of native WLAN API types; each Structure subclass must keep its fields in the
 * native declaration order, since JNA lays out memory from field order.
 */
public class Wlanapi {
    /**
     * Notification source flags are bit masks and may be OR-ed together; ALL covers the low 16
     * bits, which include every named source below.
     */
    public static final int WLAN_NOTIFICATION_SOURCE_NONE = 0x00000000;
    public static final int WLAN_NOTIFICATION_SOURCE_ALL = 0x0000FFFF;
    public static final int WLAN_NOTIFICATION_SOURCE_ACM = 0x00000008;
    public static final int WLAN_NOTIFICATION_SOURCE_MSM = 0x00000010;
    public static final int WLAN_NOTIFICATION_SOURCE_SECURITY = 0x00000020;
    public static final int WLAN_NOTIFICATION_SOURCE_IHV = 0x00000040;
    public static final int WLAN_NOTIFICATION_SOURCE_HNWK = 0x00000080;
    public static final int WLAN_NOTIFICATION_SOURCE_ONEX = 0x00000004;

    /**
     * Each constant carries its native opcode value, so pass getId() to native calls rather than
     * ordinal(); the ordinals stop matching at the autoconf end entry because the values jump
     * to 0x0fffffff there.
     */
    public static enum WLAN_INTF_OPCODE {
        wlan_intf_opcode_autoconf_start(0x00000000),
        wlan_intf_opcode_autoconf_enabled(0x00000001),
        wlan_intf_opcode_background_scan_enabled(0x00000002),
        wlan_intf_opcode_media_streaming_mode(0x00000003),
        wlan_intf_opcode_radio_state(0x00000004),
        wlan_intf_opcode_bss_type(0x00000005),
        wlan_intf_opcode_interface_state(0x00000006),
        wlan_intf_opcode_current_connection(0x00000007),
        wlan_intf_opcode_channel_number(0x00000008),
        wlan_intf_opcode_supported_infrastructure_auth_cipher_pairs(0x00000009),
        wlan_intf_opcode_supported_adhoc_auth_cipher_pairs(0x0000000A),
        wlan_intf_opcode_supported_country_or_region_string_list(0x0000000B),
        wlan_intf_opcode_current_operation_mode(0x0000000C),
        wlan_intf_opcode_supported_safe_mode(0x0000000D),
        wlan_intf_opcode_certified_safe_mode(0x0000000E),
        wlan_intf_opcode_hosted_network_capable(0x0000000F),
        wlan_intf_opcode_management_frame_protection_capable(0x00000010),

        /**
         * The start and end entries bound opcode ranges, one range per notification source block,
         * and are not queries in their own right.
         */
        wlan_intf_opcode_autoconf_end(0x0fffffff),

        wlan_intf_opcode_msm_start(0x10000100),
        wlan_intf_opcode_statistics(0x10000101),
        wlan_intf_opcode_rssi(0x10000102),
        wlan_intf_opcode_msm_end(0x1fffffff),

        wlan_intf_opcode_security_start(0x20000000),
        wlan_intf_opcode_security_end(0x2fffffff),
        wlan_intf_opcode_ihv_start(0x30000000),
        wlan_intf_opcode_ihv_end(0x3fffffff);

        private int idx;

        WLAN_INTF_OPCODE(int idx) {
            this.idx = idx;
        }

        public int getId() {
            return idx;
        }
    }

    /**
     * Unlike WLAN_INTF_OPCODE this enum has no explicit values, so ordinal() is the native code;
     * inserting or reordering constants changes every value after that point.
     */
    public static enum WLAN_NOTIFICATION_ACM {
        wlan_notification_acm_start,
        wlan_notification_acm_autoconf_enabled,
        wlan_notification_acm_autoconf_disabled,
        wlan_notification_acm_background_scan_enabled,
        wlan_notification_acm_background_scan_disabled,
        wlan_notification_acm_bss_type_change,
        wlan_notification_acm_power_setting_change,
        wlan_notification_acm_scan_complete,
        wlan_notification_acm_scan_fail,
        wlan_notification_acm_connection_start,
        wlan_notification_acm_connection_complete,
        wlan_notification_acm_connection_attempt_fail,
        wlan_notification_acm_filter_list_change,
        wlan_notification_acm_interface_arrival,
        wlan_notification_acm_interface_removal,
        wlan_notification_acm_profile_change,
        wlan_notification_acm_profile_name_change,
        wlan_notification_acm_profiles_exhausted,
        wlan_notification_acm_network_not_available,
        wlan_notification_acm_network_available,
        wlan_notification_acm_disconnecting,
        wlan_notification_acm_disconnected,
        wlan_notification_acm_adhoc_network_state_change,
        wlan_notification_acm_end;
    }

    /**
     * Ordinal positions are the native codes, so the order of these constants must stay as it is.
     */
    public static enum WLAN_NOTIFICATION_MSM {
        wlan_notification_msm_start,
        wlan_notification_msm_associating,
        wlan_notification_msm_associated,
        wlan_notification_msm_authenticating,
        wlan_notification_msm_connected,
        wlan_notification_msm_roaming_start,
        wlan_notification_msm_roaming_end,
        wlan_notification_msm_radio_state_change,
        wlan_notification_msm_signal_quality_change,
        wlan_notification_msm_disassociating,
        wlan_notification_msm_disconnected,
        wlan_notification_msm_peer_join,
        wlan_notification_msm_peer_leave,
        wlan_notification_msm_adapter_removal,
        wlan_notification_msm_adapter_operation_mode_change,
        wlan_notification_msm_end
    }

    /**
     * The native isState integer maps to these constants by ordinal, so they must stay in this
     * order.
     */
    public static enum WLAN_INTERFACE_STATE {
        wlan_interface_state_not_ready,
        wlan_interface_state_connected,
        wlan_interface_state_ad_hoc_network_formed,
        wlan_interface_state_disconnecting,
        wlan_interface_state_disconnected,
        wlan_interface_state_associating,
        wlan_interface_state_discovering,
        wlan_interface_state_authenticating
    }

    /*
     * struct _WLAN_INTERFACE_INFO {
     * GUID InterfaceGuid;
     * WCHAR strInterfaceDescription[256];
     * WLAN_INTERFACE_STATE isState;
     * } WLAN_INTERFACE_INFO;
     */
    public static class WLAN_INTERFACE_INFO extends Structure {
        public Guid.GUID InterfaceGuid;
        /**
         * Fixed at 256 chars so the structure size matches the native inline WCHAR array; changing
         * the length shifts isState and every later list entry.
         */
        public char[] strInterfaceDescription = new char[256];
        public int isState;

        public WLAN_INTERFACE_INFO() {
            super();
        }

        /**
         * Wraps existing native memory and reads it at once, so the fields reflect the native data
         * when the constructor returns.
         */
        public WLAN_INTERFACE_INFO(Pointer memory) {
            useMemory(memory);
            read();
        }
    }

    /*
     * typedef struct _WLAN_INTERFACE_INFO_LIST {
     * DWORD dwNumberOfItems;
     * DWORD dwIndex;
     * WLAN_INTERFACE_INFO InterfaceInfo[];
     * } WLAN_INTERFACE_INFO_LIST;
     */
    public static class WLAN_INTERFACE_INFO_LIST extends Structure {

        public static class ByReference extends WLAN_INTERFACE_INFO_LIST implements Structure.ByReference {

            public ByReference(int bufferSize) {
                super(bufferSize);
            }

            public ByReference() {
                super();
            }

        }

        /**
         * Sizes the trailing array to bufferSize and sets dwNumberOfItems to match before
         * allocating, because JNA computes the structure size from the array length.
         */
        public WLAN_INTERFACE_INFO_LIST(int bufferSize) {
            super();
            InterfaceInfo = new WLAN_INTERFACE_INFO[bufferSize];
            dwNumberOfItems = InterfaceInfo.length;
            allocateMemory();
        }

        public WLAN_INTERFACE_INFO_LIST(Pointer p) {
            super(p);
            // the array is sized from the native item count (at least one entry)
            int size = p.getInt(0);
            size = size > 0 ? size : 1;
            InterfaceInfo = new WLAN_INTERFACE_INFO[size];
            autoRead();
        }

        public WLAN_INTERFACE_INFO_LIST() {
            super();
            // Ten is only a default capacity; this constructor does not set dwNumberOfItems.
            InterfaceInfo = new WLAN_INTERFACE_INFO[10];
        }

        public int dwNumberOfItems;

        public int dwIndex;

        public WLAN_INTERFACE_INFO[] InterfaceInfo;
    }

    /*
     * typedef struct _WLAN_PHY_FRAME_STATISTICS
     * {
     * ULONGLONG ullTransmittedFrameCount;
     * ULONGLONG ullMulticastTransmittedFrameCount;
     * ULONGLONG ullFailedCount;
     * ULONGLONG ullRetryCount;
     * ULONGLONG ullMultipleRetryCount;
     * ULONGLONG ullMaxTXLifetimeExceededCount;
     * ULONGLONG ullTransmittedFragmentCount;
     *
     * ULONGLONG ullRTSSuccessCount;
     * ULONGLONG ullRTSFailureCount;
     * ULONGLONG ullACKFailureCount;
     *
     * ULONGLONG ullReceivedFrameCount;
     * ULONGLONG ullMulticastReceivedFrameCount;
     * ULONGLONG ullPromiscuousReceivedFrameCount;
     * ULONGLONG ullMaxRXLifetimeExceededCount;
     * ULONGLONG ullFrameDuplicateCount;
     * ULONGLONG ullReceivedFragmentCount;
     * ULONGLONG ullPromiscuousReceivedFragmentCount;
     * ULONGLONG ullFCSErrorCount;
     * } WLAN_PHY_FRAME_STATISTICS;
     */
    public static class WLAN_PHY_FRAME_STATISTICS extends Structure {

        public WLAN_PHY_FRAME_STATISTICS() {
            super();
        }

        public WLAN_PHY_FRAME_STATISTICS(Pointer memory) {
            useMemory(memory);
            read();
        }

        public static class ByValue extends WLAN_PHY_FRAME_STATISTICS implements Structure.ByValue {}

        public static class ByReference extends WLAN_PHY_FRAME_STATISTICS implements Structure.ByReference {

            public ByReference() {}

            public ByReference(Pointer memory) {
                super(memory);
            }

        }

        public long ullTransmittedFrameCount;
        public long ullMulticastTransmittedFrameCount;
        public long ullFailedCount;
        public long ullRetryCount;
        public long ullMultipleRetryCount;
        public long ullMaxTXLifetimeExceededCount;
        public long ullTransmittedFragmentCount;

        public long ullRTSSuccessCount;
        public long ullRTSFailureCount;
        public long ullACKFailureCount;

        public long ullReceivedFrameCount;
        public long ullMulticastReceivedFrameCount;
        public long ullPromiscuousReceivedFrameCount;
        public long ullMaxRXLifetimeExceededCount;
        public long ullFrameDuplicateCount;
        public long ullReceivedFragmentCount;
        public long ullPromiscuousReceivedFragmentCount;
        public long ullFCSErrorCount;
    }

    /*
     * typedef struct _WLAN_MAC_FRAME_STATISTICS
     * {
     * ULONGLONG ullTransmittedFrameCount;
     * ULONGLONG ullReceivedFrameCount;
     * ULONGLONG ullWEPExcludedCount;
     * ULONGLONG ullTKIPLocalMICFailures;
     * ULONGLONG ullTKIPReplays;
     * ULONGLONG ullTKIPICVErrorCount;
     * ULONGLONG ullCCMPReplays;
     * ULONGLONG ullCCMPDecryptErrors;
     * ULONGLONG ullWEPUndecryptableCount;
     * ULONGLONG ullWEPICVErrorCount;
     * ULONGLONG ullDecryptSuccessCount;
     * ULONGLONG ullDecryptFailureCount;
     * } WLAN_MAC_FRAME_STATISTICS;
     */
    public static class WLAN_MAC_FRAME_STATISTICS extends Structure {

        public static class ByReference extends WLAN_MAC_FRAME_STATISTICS implements Structure.ByReference {}

        public static class ByValue extends WLAN_MAC_FRAME_STATISTICS implements Structure.ByValue {}

        public long ullTransmittedFrameCount;
        public long ullReceivedFrameCount;
        public long ullWEPExcludedCount;
        public long ullTKIPLocalMICFailures;
        public long ullTKIPReplays;
        public long ullTKIPICVErrorCount;
        public long ullCCMPReplays;
        public long ullCCMPDecryptErrors;
        public long ullWEPUndecryptableCount;
        public long ullWEPICVErrorCount;
        public long ullDecryptSuccessCount;
        public long ullDecryptFailureCount;
    }

    /*
     * struct _WLAN_STATISTICS
     * {
     * ULONGLONG ullFourWayHandshakeFailures;
     * ULONGLONG ullTKIPCounterMeasuresInvoked;
     * ULONGLONG ullReserved;
     * WLAN_MAC_FRAME_STATISTICS MacUcastCounters;
     * WLAN_MAC_FRAME_STATISTICS MacMcastCounters;
     * DWORD dwNumberOfPhys;
     * WLAN_PHY_FRAME_STATISTICS PhyCounters[];
     * } WLAN_STATISTICS;
     */
    public static class WLAN_STATISTICS extends Structure {
        public static class ByReference extends WLAN_STATISTICS implements Structure.ByReference {

            public ByReference() {
                super();
            }

            public ByReference(int bufferSize) {
                super(bufferSize);
            }
        }

        public static class ByValue extends WLAN_STATISTICS implements Structure.ByValue {
            public ByValue() {
                super();
            }

            public ByValue(int bufferSize) {
                super(bufferSize);
            }
        }

        /**
         * The PHY array length fixes the structure size, and dwNumberOfPhys is set to the same
         * value before memory is allocated.
         */
        public WLAN_STATISTICS(int bufferSize) {
            super();
            PhyCounters = new WLAN_PHY_FRAME_STATISTICS.ByValue[bufferSize];
            dwNumberOfPhys = PhyCounters.length;
            allocateMemory();
        }

        public WLAN_STATISTICS() {
            super();
            // Five is only a default number of PHY entries; dwNumberOfPhys is left at 0 here.
            PhyCounters = new WLAN_PHY_FRAME_STATISTICS.ByValue[5];
        }

        public long ullFourWayHandshakeFailures;
        public long ullTKIPCounterMeasuresInvoked;
        public long ullReserved;
        /**
         * ByValue makes the counters inline in the parent structure instead of being referenced by
         * a pointer.
         */
        public WLAN_MAC_FRAME_STATISTICS.ByValue MacUcastCounters;
        public WLAN_MAC_FRAME_STATISTICS.ByValue MacMcastCounters;
        public int dwNumberOfPhys;
        public WLAN_PHY_FRAME_STATISTICS.ByValue[] PhyCounters;
    }

    /*
     * typedef struct _NDIS_OBJECT_HEADER
     * {
     * UCHAR Type;
     * UCHAR Revision;
     * USHORT Size;
     * } NDIS_OBJECT_HEADER;
     */

    public static class NDIS_OBJECT_HEADER extends Structure {

        public byte Type;
        public byte Revision;
        public short Size;
    }

    /*
     * typedef struct _DOT11_MAC_ADDRESS
     * {
     * UCHAR ucDot11MacAddress[6];
     * }DOT11_MAC_ADDRESS, *PDOT11_MAC_ADDRESS;
     */

    public static class DOT11_MAC_ADDRESS extends Structure {

        /**
         * Six bytes inline, so each BSSIDs element takes exactly a MAC address's width.
         */
        public byte[] MAC = new byte[6];
    }

    /*
     * typedef struct DOT11_BSSID_LIST_ {
     * NDIS_OBJECT_HEADER Header;
     * ULONG uNumOfEntries;
     * ULONG uTotalNumOfEntries;
     * DOT11_MAC_ADDRESS BSSIDs[1];
     * } DOT11_BSSID_LIST, *PDOT11_BSSID_LIST;
     */

    public static class DOT11_BSSID_LIST extends Structure {

        public static class ByReference extends DOT11_BSSID_LIST implements Structure.ByReference {
            public ByReference(int total) {
                super(total);
            }

            public ByReference() {
                super();
            }

        }

        public DOT11_BSSID_LIST() {
            super();
        }

        /**
         * Both entry counts are set to total and the array is sized to match, so the native side
         * sees a list that is exactly full.
         */
        public DOT11_BSSID_LIST(int total) {
            super();
            this.uNumOfEntries = total;
            this.uTotalNumOfEntries = total;
            this.BSSIDs = new DOT11_MAC_ADDRESS[total];
        }

        public NDIS_OBJECT_HEADER Header;
        public int uNumOfEntries;
        public int uTotalNumOfEntries;
        public DOT11_MAC_ADDRESS[] BSSIDs;
    }

    /*
     * struct _WLAN_RAW_DATA
     * {
     * DWORD dwDataSize;
     * BYTE DataBlob[];
     * } WLAN_RAW_DATA, * PWLAN_RAW_DATA;
     */
    public static class WLAN_RAW_DATA {

        public static class ByReference extends WLAN_RAW_DATA implements Structure.ByReference {}

        int dwDataSize;
        byte[] DataBlob = new byte[64];
    }

    /*
     * typedef enum _WLAN_CONNECTION_MODE
     * {
     * wlan_connection_mode_profile,
     * wlan_connection_mode_temporary_profile,
     * wlan_connection_mode_discovery_secure,
     * wlan_connection_mode_discovery_unsecure,
     * wlan_connection_mode_auto,
     * wlan_connection_mode_invalid
     * } WLAN_CONNECTION_MODE;
     */
    public static enum WLAN_CONNECTION_MODE {
        wlan_connection_mode_profile,
        wlan_connection_mode_temporary_profile,
        wlan_connection_mode_discovery_secure,
        wlan_connection_mode_discovery_unsecure,
        wlan_connection_mode_auto,
        wlan_connection_mode_invalid
    }

    /*
     * typedef struct _WLAN_AVAILABLE_NETWORK {
     * WCHAR strProfileName[WLAN_MAX_NAME_LENGTH];
     * DOT11_SSID dot11Ssid;
     * DOT11_BSS_TYPE dot11BssType;
     * ULONG uNumberOfBssids;
     * BOOL bNetworkConnectable;
     * WLAN_REASON_CODE wlanNotConnectableReason;
     * ULONG uNumberOfPhyTypes;
     * DOT11_PHY_TYPE dot11PhyTypes[WLAN_MAX_PHY_TYPE_NUMBER];
     * BOOL bMorePhyTypes;
     * WLAN_SIGNAL_QUALITY wlanSignalQuality;
     * BOOL bSecurityEnabled;
     * DOT11_AUTH_ALGORITHM dot11DefaultAuthAlgorithm;
     * DOT11_CIPHER_ALGORITHM dot11DefaultCipherAlgorithm;
     * DWORD dwFlags;
     * DWORD dwReserved;
     * } WLAN_AVAILABLE_NETWORK;
     */
    public static class WLAN_AVAILABLE_NETWORK extends Structure {

        public static class ByReference extends WLAN_AVAILABLE_NETWORK implements Structure.ByReference {
            public ByReference() {
                super();
            }

            public ByReference(Pointer memory) {
                super(memory);
            }
        }

        public static class ByValue extends WLAN_AVAILABLE_NETWORK implements Structure.ByValue {}

        public WLAN_AVAILABLE_NETWORK(Pointer memory) {
            useMemory(memory);
            read();
        }

        public WLAN_AVAILABLE_NETWORK() {
            super();
        }

        public char[] strProfileName = new char[256];
        public DOT11_SSID dot11Ssid;
        public int /* DOT11_BSS_TYPE */ dot11BssType;
        public int uNumberOfBssids;
        public boolean bNetworkConnectable;
        public int /* WLAN_REASON_CODE_ */ wlanNotConnectableReason;
        public int uNumberOfPhyTypes;
        /**
         * Eight entries fixed inline to match the native array bound; the size keeps the offsets
         * of the later fields correct.
         */
        public int[] dot11PhyTypes = new int[8]; // enum, it's assumed that the size of enum is of 4 bytes
        public boolean bMorePhyTypes;
        public int wlanSignalQuality;
        public boolean bSecurityEnabled;
        public int /* DOT11_AUTH_ALGORITHM */ dot11DefaultAuthAlgorithm; // enum, it's assumed that the size of enum is of 4 bytes
        public int /* DOT11_CIPHER_ALGORITHM */ dot11DefaultCipherAlgorithm; // enum, it's assumed that the size of enum is of 4 bytes
        public int dwFlags;
        public int dwReserved;
    }

    /*
     * typedef struct _WLAN_AVAILABLE_NETWORK_LIST {
     * DWORD dwNumberOfItems;
     * DWORD dwIndex;
     * WLAN_AVAILABLE_NETWORK Network[];
     * } WLAN_AVAILABLE_NETWORK_LIST;
     */
    public static class WLAN_AVAILABLE_NETWORK_LIST extends Structure {

        /**
         * The array length drives the allocated size, and dwNumberOfItems is set to the same value
         * before allocation.
         */
        public WLAN_AVAILABLE_NETWORK_LIST(int bufferSize) {
            super();
            this.Network = new WLAN_AVAILABLE_NETWORK[bufferSize];
            this.dwNumberOfItems = this.Network.length;
            allocateMemory();
        }

        public WLAN_AVAILABLE_NETWORK_LIST() {
            super();
            this.Network = new WLAN_AVAILABLE_NETWORK[30];
        }

        public WLAN_AVAILABLE_NETWORK_LIST(Pointer p) {
            super(p);
            // the array is sized from the native item count (at least one entry)
            int size = p.getInt(0);
            size = size > 0 ? size : 1;
            this.Network = new WLAN_AVAILABLE_NETWORK[size];
            autoRead();
        }

        public static class ByReference extends WLAN_AVAILABLE_NETWORK_LIST implements Structure.ByReference {

            public ByReference(int bufferSize) {
                super(bufferSize);
            }

            public ByReference() {
                super();
            }
        }

        public int dwNumberOfItems;
        public int dwIndex;
        public WLAN_AVAILABLE_NETWORK[] Network;
    }

    /*
     * typedef struct DOT11_SSID_ {
     * ULONG uSSIDLength;
     * UCHAR ucSSID[DOT11_SSID_MAX_LENGTH]; // DOT11_SSID_MAX_LENGTH is equal 32
     * } DOT11_SSID, *PDOT11_SSID;
     */
    public static class DOT11_SSID extends Structure {

        public static class ByReference extends DOT11_SSID implements Structure.ByReference {}

        public int /* ULONG */ uSSIDLength;
        public byte /* UCHAR */[] ucSSID = new byte[32];
    }

    /*
     * typedef struct _WLAN_RATE_SET {
     * ULONG uRateSetLength;
     * USHORT usRateSet[WLAN_MAX_RATE_SET_SIZE]; // WLAN_MAX_RATE_SET_SIZE is equal 126
     * } WLAN_RATE_SET, *PWLAN_RATE_SET;
     */
    public static class WLAN_RATE_SET extends Structure {

        public static class ByReference extends WLAN_RATE_SET implements Structure.ByReference {}

        public int uRateSetLength;
        public short[] usRateSet = new short[126];
    }

    /*
     * typedef struct _WLAN_BSS_ENTRY {
     * DOT11_SSID dot11Ssid;
     * ULONG uPhyId;
     * DOT11_MAC_ADDRESS dot11Bssid;
     * DOT11_BSS_TYPE dot11BssType;
     * DOT11_PHY_TYPE dot11BssPhyType;
     * LONG lRssi;
     * ULONG uLinkQuality;
     * BOOLEAN bInRegDomain;
     * USHORT usBeaconPeriod;
     * ULONGLONG ullTimestamp;
     * ULONGLONG ullHostTimestamp;
     * USHORT usCapabilityInformation;
     * ULONG ulChCenterFrequency;
     * WLAN_RATE_SET wlanRateSet;
     * ULONG ulIeOffset;
     * ULONG ulIeSize;
     * } WLAN_BSS_ENTRY;
     */
    public static class WLAN_BSS_ENTRY extends Structure {
        public static class ByReference extends WLAN_BSS_ENTRY implements Structure.ByReference {}

        public DOT11_SSID dot11Ssid;
        public int /* ULONG */ uPhyId;
        /**
         * Kept as a raw 6-byte array inline in the structure, not as a DOT11_MAC_ADDRESS.
         */
        public byte[] dot11Bssid = new byte[6];
        public int /* DOT11_BSS_TYPE */ dot11BssType;
        public int /* DOT11_PHY_TYPE */ dot11BssPhyType;
        public int /* LONG */ lRssi;
        public int /* ULONG */ uLinkQuality;
        // native BOOLEAN is a single byte
        public byte /* BOOLEAN */ bInRegDomain;
        public short /* USHORT */ usBeaconPeriod;
        public long /* ULONGLONG */ ullTimestamp;
        public long /* ULONGLONG */ ullHostTimestamp;
        public short /* USHORT */ usCapabilityInformation;
        public int /* ULONG */ ulChCenterFrequency;
        public WLAN_RATE_SET wlanRateSet;
        public int /* ULONG */ ulIeOffset;
        public int /* ULONG */ ulIeSize;
    }

    /*
     * typedef struct _WLAN_BSS_LIST {
     * DWORD dwTotalSize;
     * DWORD dwNumberOfItems;
     * WLAN_BSS_ENTRY wlanBssEntries[];
     * } WLAN_BSS_LIST;
     */
    public static class WLAN_BSS_LIST extends Structure {

        public static class ByReference extends WLAN_BSS_LIST implements Structure.ByReference {

            public ByReference() {
                super();
            }

            public ByReference(int bufferSize) {
                super(bufferSize);
            }
        }

        public WLAN_BSS_LIST(int bufferSize) {
            super();
            this.wlanBssEntries = new WLAN_BSS_ENTRY[bufferSize];
            this.dwNumberOfItems = this.wlanBssEntries.length;
            allocateMemory();
        }

        public WLAN_BSS_LIST() {
            super();
            this.wlanBssEntries = new WLAN_BSS_ENTRY[50];
        }

        public WLAN_BSS_LIST(Pointer p) {
            super(p);
            // the item count follows dwTotalSize; the array holds at least one entry
            int size = p.getInt(4);
            size = size > 0 ? size : 1;
            this.wlanBssEntries = new WLAN_BSS_ENTRY[size];
            autoRead();
        }

        public int /* DWORD */ dwTotalSize;
        public int /* DWORD */ dwNumberOfItems;
        public WLAN_BSS_ENTRY[] wlanBssEntries;
    }

    /**
     * This structure has no native declaration here; its fields are set by Java code.
     */
    public static class TYPE_N_SETTINGS extends Structure {
        public boolean is40MHz;
        public boolean shortGi20MHz;
        public boolean shortGi40MHz;
        public int primaryChannel;
        public int secondaryChannel;
        public boolean secondaryChannelLower;
        public float[] rates;

        public TYPE_N_SETTINGS() {
            rates = new float[32];
        }

        /**
         * Copies the flag and channel fields, but rates is shared with the source object, so a
         * change to one array shows in both copies.
         */
        public TYPE_N_SETTINGS(TYPE_N_SETTINGS settings) {
            is40MHz = settings.is40MHz;
            shortGi20MHz = settings.shortGi20MHz;
            shortGi40MHz = settings.shortGi40MHz;
            primaryChannel = settings.primaryChannel;
            secondaryChannelLower = settings.secondaryChannelLower;
            secondaryChannel = settings.secondaryChannel;
            rates = settings.rates;
        }
    }

    /*
     * struct _WLAN_CONNECTION_PARAMETERS {
     * WLAN_CONNECTION_MODE wlanConnectionMode;
     * LPCWSTR strProfile;
     * PDOT11_SSID pDot11Ssid;
     * PDOT11_BSSID_LIST pDesiredBssidList;
     * DOT11_BSS_TYPE dot11BssType;
     * DWORD dwFlags;
     * };
     */
    public static class WLAN_CONNECTION_PARAMETERS extends Structure {

        public static class ByReference extends WLAN_CONNECTION_PARAMETERS implements Structure.ByReference {

        }

        public int /* WLAN_CONNECTION_MODE_ */ wlanConnectionMode; // enum, it's assumed that the size of enum is of 4 bytes
        public WString strProfile;
        /**
         * ByReference fields go to native code as pointers, matching the PDOT11_SSID and
         * PDOT11_BSSID_LIST members.
         */
        public DOT11_SSID.ByReference pDot11Ssid;
        public DOT11_BSSID_LIST.ByReference pDesiredBssidList;
        public int /* DOT11_BSS_TYPE */ dot11BssType; // enum, it's assumed that the size of enum is of 4 bytes
        public int /* DWORD */ dwFlags;
    }

    /*
     * struct _WLAN_CONNECTION_ATTRIBUTES {
     * WLAN_INTERFACE_STATE isState;
     * WLAN_CONNECTION_MODE wlanConnectionMode;
     * WCHAR strProfileName[WLAN_MAX_NAME_LENGTH];
     * WLAN_ASSOCIATION_ATTRIBUTES wlanAssociationAttributes;
     * WLAN_SECURITY_ATTRIBUTES wlanSecurityAttributes;
     * };
     */
    public static class WLAN_CONNECTION_ATTRIBUTES extends Structure {

        /**
         * Maps memory returned by native code and fills the fields immediately, including the
         * nested association and security structures.
         */
        public WLAN_CONNECTION_ATTRIBUTES(Pointer p) {
            super(p);
            autoRead();
        }

        public int /* WLAN_INTERFACE_STATE */ isState;
        public int /* WLAN_CONNECTION_MODE */ wlanConnectionMode;
        public char[] strProfileName = new char[256];
        public WLAN_ASSOCIATION_ATTRIBUTES wlanAssociationAttributes;
        public WLAN_SECURITY_ATTRIBUTES wlanSecurityAttributes;
    }

    /*
     * struct _WLAN_ASSOCIATION_ATTRIBUTES {
     * DOT11_SSID dot11Ssid;
     * DOT11_BSS_TYPE dot11BssType;
     * DOT11_MAC_ADDRESS dot11Bssid;
     * DOT11_PHY_TYPE dot11PhyType;
     * ULONG uDot11PhyIndex;
     * ULONG wlanSignalQuality;
     * ULONG ulRxRate;
     * ULONG ulTxRate;
     * };
     */
    public static class WLAN_ASSOCIATION_ATTRIBUTES extends Structure {

        public DOT11_SSID dot11Ssid;
        public int /* DOT11_BSS_TYPE */ dot11BssType;
        public byte[] dot11Bssid = new byte[6];
        public int /* DOT11_PHY_TYPE */ dot11PhyType;
        public int /* ULONG */ uDot11PhyIndex;
        public int /* ULONG */ wlanSignalQuality;
        public int /* ULONG */ ulRxRate;
        public int /* ULONG */ ulTxRate;
    }

    /*
     * struct _WLAN_SECURITY_ATTRIBUTES {
     * BOOL bSecurityEnabled;
     * BOOL bOneXEnabled;
     * DOT11_AUTH_ALGORITHM dot11AuthAlgorithm;
     * DOT11_CIPHER_ALGORITHM dot11CipherAlgorithm;
     * };
     */
    public static class WLAN_SECURITY_ATTRIBUTES extends Structure {

        /**
         * BOOL is 4 bytes natively, so it is kept as an int here rather than a Java boolean.
         */
        public int /* BOOL */ bSecurityEnabled;
        public int /* BOOL */ bOneXEnabled;
        public int /* DOT11_AUTH_ALGORITHM */ dot11AuthAlgorithm; // enum, it's assumed that the size of enum is of 4 bytes
        public int /* DOT11_CIPHER_ALGORITHM */ dot11CipherAlgorithm; // enum, it's assumed that the size of enum is of 4 bytes
    }

    /**
     * JNA must keep a strong reference to an instance while it stays registered, or the native
     * side may call a collected callback.
     */
    public static abstract interface WLAN_NOTIFICATION_CALLBACK extends Callback {
        void callback(Pointer /* WLAN_NOTIFICATION_DATA */ pNotifData, Pointer pContext);
    }

}

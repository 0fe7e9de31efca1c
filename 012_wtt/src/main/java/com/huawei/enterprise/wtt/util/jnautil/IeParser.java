/*
 * Decodes the HT capability element (ID 45) and the HT operation element (ID 61) from a raw
 * element byte array into a Wlanapi.TYPE_N_SETTINGS, and turns MCS indices into data rates. The
 * parse method scans the array for the last matching occurrence of each element and reads
 * bandwidth and guard flags from the capability element. It then fills the rate list through
 * getSpeed, which splits an index into a stream count and a table position, and getRates, which
 * picks one of four lookup tables and scales the entry. Next the operation element sets the
 * primary channel and the secondary-channel placement. When neither element is found, parse
 * returns null. The four static tables are built once at class load and are only read afterwards.
 */
package com.huawei.enterprise.wtt.util.jnautil;

import java.util.Arrays;

/**
 * 解析接入点IE.
 *
 */
public final class IeParser {

    /**
     * The constructor is private because the class only offers static methods.
     */
    private IeParser() {

    }

    /**
     * Each group holds the rates for table positions 0 to 7 of a single stream. The four groups
     * cover 20 or 40 channel width with a long or short guard interval, matching how getRates
     * chooses among them.
     */
    private static final float LGITABLE20IDX1 = 6.5f;
    private static final float LGITABLE20IDX2 = 13.f;
    private static final float LGITABLE20IDX3 = 19.5f;
    private static final float LGITABLE20IDX4 = 26.f;
    private static final float LGITABLE20IDX5 = 39.f;
    private static final float LGITABLE20IDX6 = 52.f;
    private static final float LGITABLE20IDX7 = 58.5f;
    private static final float LGITABLE20IDX8 = 65.f;

    private static final float SGITABLE20IDX1 = 7.2f;
    private static final float SGITABLE20IDX2 = 14.4f;
    private static final float SGITABLE20IDX3 = 21.7f;
    private static final float SGITABLE20IDX4 = 28.9f;
    private static final float SGITABLE20IDX5 = 43.3f;
    private static final float SGITABLE20IDX6 = 57.8f;
    private static final float SGITABLE20IDX7 = 65.f;
    private static final float SGITABLE20IDX8 = 72.2f;

    private static final float LGITABLE40IDX1 = 13.5f;
    private static final float LGITABLE40IDX2 = 27.f;
    private static final float LGITABLE40IDX3 = 40.5f;
    private static final float LGITABLE40IDX4 = 54.f;
    private static final float LGITABLE40IDX5 = 81.f;
    private static final float LGITABLE40IDX6 = 108.f;
    private static final float LGITABLE40IDX7 = 121.5f;
    private static final float LGITABLE40IDX8 = 135.f;

    private static final float SGITABLE40IDX1 = 15.f;
    private static final float SGITABLE40IDX2 = 30.f;
    private static final float SGITABLE40IDX3 = 45.f;
    private static final float SGITABLE40IDX4 = 60.f;
    private static final float SGITABLE40IDX5 = 90.f;
    private static final float SGITABLE40IDX6 = 120.f;
    private static final float SGITABLE40IDX7 = 135.f;
    private static final float SGITABLE40IDX8 = 150.f;

    /**
     * These arrays are filled once by the static initializer and only read afterwards. Slot n
     * holds the constant named IDX(n+1).
     */
    private static float[] lGiTable20 = new float[8];
    private static float[] sGiTable20 = new float[8];
    private static float[] lGiTable40 = new float[8];
    private static float[] sGiTable40 = new float[8];

    static {
	lGiTable20[0] = LGITABLE20IDX1;
	lGiTable20[1] = LGITABLE20IDX2;
	lGiTable20[2] = LGITABLE20IDX3;
	lGiTable20[3] = LGITABLE20IDX4;
	lGiTable20[4] = LGITABLE20IDX5;
	lGiTable20[5] = LGITABLE20IDX6;
	lGiTable20[6] = LGITABLE20IDX7;
	lGiTable20[7] = LGITABLE20IDX8;

	sGiTable20[0] = SGITABLE20IDX1;
	sGiTable20[1] = SGITABLE20IDX2;
	sGiTable20[2] = SGITABLE20IDX3;
	sGiTable20[3] = SGITABLE20IDX4;
	sGiTable20[4] = SGITABLE20IDX5;
	sGiTable20[5] = SGITABLE20IDX6;
	sGiTable20[6] = SGITABLE20IDX7;
	sGiTable20[7] = SGITABLE20IDX8;

	lGiTable40[0] = LGITABLE40IDX1;
	lGiTable40[1] = LGITABLE40IDX2;
	lGiTable40[2] = LGITABLE40IDX3;
	lGiTable40[3] = LGITABLE40IDX4;
	lGiTable40[4] = LGITABLE40IDX5;
	lGiTable40[5] = LGITABLE40IDX6;
	lGiTable40[6] = LGITABLE40IDX7;
	lGiTable40[7] = LGITABLE40IDX8;

	sGiTable40[0] = SGITABLE40IDX1;
	sGiTable40[1] = SGITABLE40IDX2;
	sGiTable40[2] = SGITABLE40IDX3;
	sGiTable40[3] = SGITABLE40IDX4;
	sGiTable40[4] = SGITABLE40IDX5;
	sGiTable40[5] = SGITABLE40IDX6;
	sGiTable40[6] = SGITABLE40IDX7;
	sGiTable40[7] = SGITABLE40IDX8;
    }

    /**
     * 根据MCS序号计算速率，每8个序号对应一个空间流.
     */
    public static float getSpeed(final int index, final boolean shortGi20MHz, final boolean shortGi40MHz, final boolean is40MHz) {
        // Indices outside 0..31 yield 0 instead of throwing, so callers may pass any counter
        // value.
        if (index < 0 || index >= 32) {
            return 0;
        }
        // Each block of eight indices adds one stream and restarts the table position. For
        // example, index 13 gives 2 streams and position 5, so with 20 width and a long guard
        // interval the result is 52 × 2 = 104.
        int streams = 0;
        int idx = index;
        if (index >= 0 && index < 8) {
            streams = 1;
            idx = index;
        } else if (index >= 8 && index < 16) {
            streams = 2;
            idx = index - 8;
        } else if (index >= 16 && index < 24) {
            streams = 3;
            idx = index - 16;
        } else if (index >= 24 && index < 32) {
            streams = 4;
            idx = index - 24;
        }
        return getRates(idx, shortGi20MHz, shortGi40MHz, is40MHz, streams);
    }

    /*
     * 根据带宽、保护间隔查速率表，并乘以空间流数
     */
    public static float getRates(final int index, final boolean shortGi20MHz, final boolean shortGi40MHz, final boolean is40MHz, final int streams) {
        // index must be 0..7, or the array read throws ArrayIndexOutOfBoundsException. getSpeed
        // guarantees this range, but direct callers must keep it themselves.
        float output;
        // Width selects the table pair first, and only that width's guard flag counts:
        // shortGi20MHz is ignored when is40MHz is true, and shortGi40MHz is ignored when it is
        // false. For example, is40MHz with shortGi40MHz, index 7 and 1 stream gives 150.
        if (is40MHz) {
            if (shortGi40MHz) {
                output = sGiTable40[index];
                output *= streams;
            } else {
                output = lGiTable40[index];
                output *= streams;
            }

        } else {
            if (shortGi20MHz) {
                output = sGiTable20[index];
                output *= streams;
            } else {
                output = lGiTable20[index];
                output *= streams;
            }
        }
        return output;

    }

   /**
    * 解析HT能力IE与HT操作IE.
    */
    public static Wlanapi.TYPE_N_SETTINGS parse(final byte[] ies) {
        // ID（ 1 B） + Length（ 1 B） + HT Capabilities info（ 2 B） + A-MPDU Parameters（ 1 B） + Supported MCS Set（ 16 B） +
        // HT扩展能力（ 2 B） + TxBF能力（ 4 B） + ASELC（1 B）
        // ID（ 1 B） + Length（ 1 B） + Primary Channel（ 1 B） +
        // HT Information Subset（ 1 B）+Secondary Channel Offset（1 B）+BeaconTxPower(1byte)
        boolean isNtwk = true;
        // Both start at -1, meaning not found. A match stores the offset of the element's ID byte,
        // so later reads add fixed offsets to it. ies must be non-null.
        int ntIe = -1;
        int htIe = -1;
        // The bound keeps ies[i + 1] in range. Arrays too short for either element never match, so
        // the method returns null. When an ID appears more than once, the last match wins.
        for (int i = 0; i < ies.length - 1; i++) {
            // 0x2D HT能力IE ID = 45
            if (ies[i] == 45 && ies[i + 1] == 26 && ies.length >= i + 27) {
                ntIe = i;
            }
            // 0x3D HT操作元素 IE ID = 61
            if (ies[i] == 61 && ies[i + 1] == 22 && ies.length >= i + 24) {
                htIe = i;
            }
        }
        Wlanapi.TYPE_N_SETTINGS settings = new Wlanapi.TYPE_N_SETTINGS();
     // 解析HT能力IE
        if (ntIe > -1) {
            // Finding either element clears isNtwk, so the method returns settings only when at
            // least one element matched, and null otherwise.
            isNtwk = false;
            // The bandwidth and guard flags all come from the first byte of the capability info
            // field, right after the ID and length bytes.
            settings.is40MHz = (ies[ntIe + 2] & 0x2) == 0x2; // bit1
            settings.shortGi20MHz = (ies[ntIe + 2] & 0x20) == 0x20; // bit5
            settings.shortGi40MHz = (ies[ntIe + 2] & 0x40) == 0x40; // bit6
            byte[] ra = new byte[4];
            // Takes the four bytes at offsets 5 to 8, which come after ID, length, the two
            // capability bytes and the A-MPDU byte and begin the supported MCS set.
            ra = Arrays.copyOfRange(ies, ntIe + 5, ntIe + 9);
            int k = 0;
            for (int i = 0; i < ra.length - 1; i++) {
                for (int j = 0; j <= 7; j++) {
                    if ((ra[i] & 0x1) == 0x1) {

                        ra[i] = (byte) (ra[i] >> 1); // 最低位为1时右移一位

                        // 根据序号获取速率
                        if (k < settings.rates.length) {
                            // k is checked against settings.rates.length before each write, so
                            // extra counts are dropped instead of writing past the array.
                            settings.rates[k] = getSpeed(k, settings.shortGi20MHz, settings.shortGi40MHz, settings.is40MHz);
                        }
                        k++;
                    }
                }
            }
        }

	    // 解析HT操作元素
	if (htIe > -1) {
	    isNtwk = false;
	    // The primary channel is the byte right after the element's ID and length.
	    settings.primaryChannel = ies[htIe + 2];
	    // The low two bits of the following byte being equal to 3 marks the secondary channel as
	    // lying below the primary.
	    settings.secondaryChannelLower = (ies[htIe + 3] & (byte) 0x3) == 0x3; // 1,2
	    // 确定带宽类型
	    if (settings.is40MHz) {
		// HT Information Subset
		settings.is40MHz = (ies[htIe + 3] & (byte) 0x3) == 0x3 || (ies[htIe + 3] & 0x1) == 0x1;
		// This runs only when settings.is40MHz was already true on entry, which the capability
		// element sets. The secondary channel sits 4 channel numbers away: primary 36 with an
		// upper offset gives 40, and primary 40 with a lower offset gives 36.
		settings.secondaryChannel = settings.secondaryChannelLower ? settings.primaryChannel - 4 : settings.primaryChannel + 4;
	    }
	}
	if (isNtwk) {
	    return null;
	} else {
	    return settings;
	}
    }
}

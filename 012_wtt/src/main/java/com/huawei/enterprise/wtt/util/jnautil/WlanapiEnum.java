/*
 * Integer codes for BSS type, authentication algorithm and cipher algorithm, grouped as constant
 * interfaces so they can be passed as the plain int fields and arguments the Wlanapi structures
 * and proxy use.
 */
package com.huawei.enterprise.wtt.util.jnautil;

public class WlanapiEnum {

    public interface DOT11BSSTYPE {
        int DOT11_BSS_TYPE_INFRASTRUCTURE = 1;
        int DOT11_BSS_TYPE_INDEPENDENT = 2;
        int DOT11_BSS_TYPE_ANY = 3;
    }

    public interface DOT11AUTHALGORITHM {
        int DOT11_AUTH_ALGO_80211_OPEN = 1;
        int DOT11_AUTH_ALGO_80211_SHARED_KEY = 2;
        int DOT11_AUTH_ALGO_WPA = 3;
        int DOT11_AUTH_ALGO_WPA_PSK = 4;
        int DOT11_AUTH_ALGO_WPA_NONE = 5;
        int DOT11_AUTH_ALGO_RSNA = 6;
        int DOT11_AUTH_ALGO_RSNA_PSK = 7;
        /**
         * As Java ints, 0x80000000 is negative and 0xffffffff is -1, so a test like value >=
         * IHV_START misbehaves; compare with Integer.compareUnsigned.
         */
        int DOT11_AUTH_ALGO_IHV_START = 0x80000000;
        int DOT11_AUTH_ALGO_IHV_END = 0xffffffff;
    }

    public interface DOT11CIPHERALGORITHM {
        int DOT11_CIPHER_ALGO_NONE = 0x00;
        int DOT11_CIPHER_ALGO_WEP40 = 0x01;
        int DOT11_CIPHER_ALGO_TKIP = 0x02;
        int DOT11_CIPHER_ALGO_CCMP = 0x04;
        int DOT11_CIPHER_ALGO_WEP104 = 0x05;
        /**
         * WPA_USE_GROUP and RSN_USE_GROUP share 0x100, so a received code cannot tell them apart.
         */
        int DOT11_CIPHER_ALGO_WPA_USE_GROUP = 0x100;
        int DOT11_CIPHER_ALGO_RSN_USE_GROUP = 0x100;
        int DOT11_CIPHER_ALGO_WEP = 0x101;
        int DOT11_CIPHER_ALGO_IHV_START = 0x80000000;
        int DOT11_CIPHER_ALGO_IHV_END = 0xffffffff;
    }

}

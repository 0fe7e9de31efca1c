/*
 * Builds identifiers by hashing the local host string, the current time in milliseconds and a
 * random long with SHA, then hex-encoding the digest. The static setup runs once: it seeds the
 * plain generator from the secure one and captures the host string. getGuid always takes the
 * secure branch.
 */
package com.huawei.enterprise.unikit.util;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * randomGUID <br>
 * generate the unique identity <br>
 * 
 */
public final class RandomGUID {

    private static Random pseudoRandom;

    private static SecureRandom secureRandom;

    /**
     * Stays null if the host lookup fails, and is then appended as "null".
     */
    private static String localHostInfo;

    private static UniKitLog log = new UniKitLog(RandomGUID.class);

    static {
        secureRandom = new SecureRandom();
        long secureInit = secureRandom.nextLong();
        pseudoRandom = new Random(secureInit);
        try {
            localHostInfo = InetAddress.getLocalHost().toString();
        } catch (UnknownHostException e) {
            log.error("couldn't get local host infomation.");
        }
    }

    /**
     * empty constructor, disable the instantiation
     */
    private RandomGUID() {
        super();
    }

    /**
     * build a number as unique id
     * 
     * @param secure
     *            [secure]
     * @return the hex encoded digest
     */
    private static String buildGuid(boolean secure) {
        MessageDigest messageDigest = null;
        StringBuffer strBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("SHA");
        } catch (NoSuchAlgorithmException e) {
            log.error("couldn't make digest of partial content.");
            // getGuid passes this null on to its caller.
            return null;

        }
        long time = System.currentTimeMillis();
        long rand = 0;

        if (secure) {
            rand = secureRandom.nextLong();
        } else {
            rand = pseudoRandom.nextLong();
        }

        // The hashed input has the form host:time:random.
        strBuff.append(localHostInfo);
        strBuff.append(":");
        strBuff.append(Long.toString(time));
        strBuff.append(":");
        strBuff.append(Long.toString(rand));

        messageDigest.update(strBuff.toString().getBytes());
        byte[] array = messageDigest.digest();

        StringBuffer strBuff2 = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            // Masking turns the signed byte into 0 to 255; for example, byte -1 becomes 255 and
            // then "ff".
            int b = array[i] & 0xFF;
            // Values below 16 get a leading zero; for example, 10 becomes "0a", so every byte
            // yields exactly two hex digits.
            if (b < 0x10) {
                strBuff2.append('0');
            }
            strBuff2.append(Integer.toHexString(b));
        }
        return strBuff2.toString();
    }

    /**
     * Create a fixed length ID to identify
     * 
     * @return [result string.]
     */
    public static String getGuid() {
        return buildGuid(true);
    }

}

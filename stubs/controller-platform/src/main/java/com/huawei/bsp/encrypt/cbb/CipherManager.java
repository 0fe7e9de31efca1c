package com.huawei.bsp.encrypt.cbb;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Stand-in for the platform's cipher service: AES-GCM under named keys that live in this process.
 * Each key name has versions; encrypt uses the newest, and the cipher text "version:base64(iv|data)"
 * names the version decrypt needs. updateKey adds a new version (what a platform key update does).
 */
public final class CipherManager {
    private static final CipherManager INSTANCE = new CipherManager();

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private final SecureRandom random = new SecureRandom();

    private final Map<String, List<SecretKey>> keys = new ConcurrentHashMap<>();

    private CipherManager() {
    }

    public static CipherManager getInstance() {
        return INSTANCE;
    }

    public char[] encrypt(char[] plain, KeyType keyType, String keyName) throws CipherException {
        try {
            List<SecretKey> versions = versions(keyType, keyName);
            int version;
            SecretKey key;
            synchronized (versions) {
                version = versions.size() - 1;
                key = versions.get(version);
            }
            byte[] iv = new byte[IV_LENGTH];
            this.random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(plain));
            byte[] data = cipher.doFinal(Arrays.copyOf(bytes.array(), bytes.limit()));
            byte[] out = ByteBuffer.allocate(iv.length + data.length).put(iv).put(data).array();
            return (version + ":" + Base64.getEncoder().encodeToString(out)).toCharArray();
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CipherException("encrypt failed", e);
        }
    }

    public char[] decrypt(char[] encrypted, KeyType keyType, String keyName) throws CipherException {
        try {
            String text = String.valueOf(encrypted);
            int colon = text.indexOf(':');
            SecretKey key;
            List<SecretKey> versions = versions(keyType, keyName);
            synchronized (versions) {
                key = versions.get(Integer.parseInt(text.substring(0, colon)));
            }
            byte[] in = Base64.getDecoder().decode(text.substring(colon + 1));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            CharBuffer chars = StandardCharsets.UTF_8.decode(ByteBuffer.wrap(plain));
            return Arrays.copyOf(chars.array(), chars.limit());
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CipherException("decrypt failed", e);
        }
    }

    /**
     * Makes a new version of the key current; older versions still decrypt.
     */
    public void updateKey(KeyType keyType, String keyName) throws CipherException {
        List<SecretKey> versions = versions(keyType, keyName);
        synchronized (versions) {
            versions.add(newKey());
        }
    }

    private List<SecretKey> versions(KeyType keyType, String keyName) throws CipherException {
        List<SecretKey> versions = this.keys.computeIfAbsent(keyType + "/" + keyName, k -> new ArrayList<>());
        synchronized (versions) {
            if (versions.isEmpty()) {
                versions.add(newKey());
            }
        }
        return versions;
    }

    private SecretKey newKey() throws CipherException {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256, this.random);
            return generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new CipherException("no key", e);
        }
    }
}

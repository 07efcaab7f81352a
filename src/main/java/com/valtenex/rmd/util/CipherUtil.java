package com.valtenex.rmd.util;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digest and cipher of the request protocol. Plain JDK, so the server side can use it too.
 */
public class CipherUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest(text)) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * AES/ECB/PKCS5Padding of the UTF-8 bytes; the 16-byte key is the MD5 digest of key's UTF-8
     * bytes. The result is standard Base64.
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(digest(key), "AES"));
            return Base64Encoder.encode(cipher.doFinal(text.getBytes(UTF8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

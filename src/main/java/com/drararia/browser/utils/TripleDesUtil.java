/*
 * Encrypts and decrypts strings with Triple DES in CBC mode and PKCS5 padding, in two independent
 * pairs. The Des pair builds its key through DESedeKeySpec and turns ciphertext into text with
 * ByteEncoder. The Base64 pair copies key bytes into a 24-byte array and uses Android Base64. Each
 * decrypt reverses only its own pair's encrypt. The one-argument overloads use the default key and
 * IV, and any failure is printed and returned as null.
 */
package com.drararia.browser.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil {

    private static final String DEFAULT_KEY = "PLACEHOLDER_DESEDE_KEY_24_BYTES_MIN";
    /**
     * DESede works on 8-byte blocks, so any IV must encode to exactly 8 bytes, otherwise
     * cipher.init throws and the method returns null.
     */
    private static final String DEFAULT_IV = "692r4a67";
    private static final String CHARSET_NAME = "UTF-8";

    public static String encryptDes(String data, String key, String iv) {
        String en = null;
        try {
            // DESedeKeySpec uses the first 24 bytes of the key and throws for anything shorter,
            // which ends in a null result.
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
            SecretKey securekey = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, securekey, ips);
            // The plaintext is encoded as UTF-8 and padded to the next multiple of 8, with a full
            // extra block when already aligned: 5 bytes become 8, 8 bytes become 16.
            byte[] result = cipher.doFinal(data.getBytes(CHARSET_NAME));
            // decryptDes reverses this text form with ByteEncoder.decode, so ciphertext from this
            // method can't be fed to decryptBase64.
            en = ByteEncoder.encode(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return en;
    }

    public static String encryptDes(String data) {
        return encryptDes(data, DEFAULT_KEY, DEFAULT_IV);
    }

    public static String encryptBase64(String data, String key, String iv) {
        try {
            // Unlike encryptDes, short keys are accepted here, because getRawKey pads them with
            // zeros.
            byte[] rawKey = getRawKey(key.getBytes());
            SecretKeySpec secretKey = new SecretKeySpec(rawKey,"desede");
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
            // Base64.DEFAULT wraps lines every 76 characters and appends a newline; decryptBase64
            // decodes with the same flag, which accepts that layout.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(CHARSET_NAME)), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptBase64( String data) {
        return encryptBase64(data,DEFAULT_KEY,DEFAULT_IV);
    }

    public static String decryptDes(String message, String key, String iv) {

        String de = null;
        try {
            DESedeKeySpec dks = new DESedeKeySpec(key.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
            SecretKey securekey = skf.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, securekey, ips);
            byte[] result = cipher.doFinal(ByteEncoder.decode(message));
            // Decoded as UTF-8 to mirror the encoding used by encryptDes.
            de = new String(result, CHARSET_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return de;
    }

    public static String decryptDes( String message) {

        return decryptDes(message, DEFAULT_KEY, DEFAULT_IV);
    }

    public static String decryptBase64(String message,String key,String iv){
        try {
            byte[] rawKey = getRawKey(key.getBytes());
            SecretKeySpec secretKey = new SecretKeySpec(rawKey, "desede");
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey,new IvParameterSpec(iv.getBytes()));
            byte[] decodeByte = Base64.decode(message, Base64.DEFAULT);
            byte[] decrypted = cipher.doFinal(decodeByte);
            // Uses the platform default charset, which on Android is UTF-8, the same as
            // encryptBase64 used.
            return new String(decrypted, 0, decrypted.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
    public static String decryptBase64(String message){
        return decryptBase64(message,DEFAULT_KEY,DEFAULT_IV);
    }
    /**
     * Always returns 24 bytes: a 10-byte seed gives those 10 bytes plus 14 zeros, and a 30-byte
     * seed keeps only its first 24.
     */
    private static byte[] getRawKey(byte[] seed) throws Exception {
        byte[] raw = new byte[24]; //根据加密算法修改
        try {
            System.arraycopy(seed, 0, raw, 0, Math.min(seed.length, raw.length));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return raw;
    }
}

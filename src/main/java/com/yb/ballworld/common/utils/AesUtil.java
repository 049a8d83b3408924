/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and carries the result as Base64 text.
 * aesEncrypt runs encrypt with the class key and then base64Encode, and aesDecrypt reverses this
 * through base64Decode and decrypt. Both directions build the key through getKey and use the same
 * constant IV, so text encrypted here decrypts only with the same key string and IV.
 */
package com.yb.ballworld.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * Key string used by aesEncrypt and aesDecrypt; getKey turns it into 16 key bytes.
     */
    private static String key = "YOUR_AES_KEY";

    public static byte[] encrypt(String content, String encryptKey) throws Exception {
        SecretKeySpec secretKeySpec = getKey(encryptKey);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        //使用CBC模式，需要一个向量iv，可增加加密算法的强度
        IvParameterSpec ivParameterSpec = new IvParameterSpec("0102030405060708".getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(content.getBytes());
    }

    public static String decrypt(byte[] byteData, String encryptKey) throws Exception {
        SecretKeySpec secretKeySpec = getKey(encryptKey);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        //使用CBC模式，需要一个向量iv，可增加加密算法的强度
        IvParameterSpec ivParameterSpec = new IvParameterSpec("0102030405060708".getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        byte[] decrypt = cipher.doFinal(byteData);
        // The bytes become a string with the platform default charset, which matches
        // content.getBytes() in encrypt.
        return new String(decrypt);
    }

    /**
     * Fits the key string to exactly 16 bytes for AES-128: a 5-byte key fills indexes 0-4 and
     * leaves 11 zero bytes, while a 20-byte key keeps only its first 16.
     */
    private static SecretKeySpec getKey(String strKey) throws Exception {
        byte[] arrBTmp = strKey.getBytes();
        byte[] arrB = new byte[16]; // 创建一个空的16位字节数组（默认值为0）

        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            arrB[i] = arrBTmp[i]; // 将原始字节数组转换为16位
        }

        return new SecretKeySpec(arrB, "AES");
    }

    public static String base64Encode(byte[] bytes) {
        byte[] encode = Base64.encode(bytes,Base64.DEFAULT);
        // This String constructor takes each byte as the low half of a char with a zero high byte;
        // Base64 output is ASCII, so the result is the encoded text.
        String newString = new String(encode,0,0,encode.length);
        return newString;
    }

    public static byte[] base64Decode(String newString) throws Exception {
        byte[] byteData = Base64.decode(newString,Base64.DEFAULT);
        if (newString.isEmpty()) {
            return null;
        }
        return byteData;
    }

    public static String aesEncrypt(String content) throws Exception {
        return base64Encode(encrypt(content, key));
    }

    public static String aesDecrypt(String content) throws Exception {
        if (content.isEmpty()) {
            return null;
        }
        return decrypt(base64Decode(content), key);
    }

    public static void main(String[] args)throws Exception {
        String s = AesUtil.aesDecrypt("F4C/wfKT387sJn3JMsRifw==");
        System.out.println(s);
        s = AesUtil.aesEncrypt("abc");
        System.out.println(s);
    }
}

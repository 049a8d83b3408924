/*
 * Computes MD5 digests as 32-character lowercase hex strings, either of a string's bytes or of a
 * file's contents, and returns "" when hashing fails.
 */
package com.yb.ballworld.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class MD5Utils {

    public static String encode(String str) {
        try {
            //获取加密对象
            MessageDigest instance = MessageDigest.getInstance("MD5");
            //对字符串进行加密
            byte[] digest = instance.digest(str.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                //与运算,无论怎么样，超过1byte的占8位，与255后，数据变为整型首位省略，其余不变
                int i = b & 0xff;
                //转换成16进制
                String s = Integer.toHexString(i);
                if (s.length() == 1) {
                    //用0补充,使字符串长度一致，MD5一般长度为32
                    sb.append("0" + s);
                } else {
                    sb.append(s);
                }
            }
            //转换成字符串
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Streams the file through the digest in 8192-byte chunks, so a large file is never held in
     * memory whole. A missing or unreadable file prints the error and returns "".
     */
    public static String getFileMD5(String filePath) {
        BigInteger bi = null;
        try {
            byte[] buffer = new byte[8192];
            int len = 0;
            MessageDigest md = MessageDigest.getInstance("MD5");
            File f = new File(filePath);
            FileInputStream fis = new FileInputStream(f);
            try {
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
            } finally {
                // Closed in finally so a read error still releases the file.
                fis.close();
            }
            byte[] b = md.digest();
            // Signum 1 keeps the value positive. BigInteger drops leading zero bytes, so %032x
            // pads the result back to 32 hex digits.
            bi = new BigInteger(1, b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bi == null) {
            return "";
        }
        return String.format("%032x", bi);
    }
}

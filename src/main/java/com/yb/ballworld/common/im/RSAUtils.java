/*
 * Signs and verifies strings with SHA1withRSA, with keys passed as Base64 text: PKCS#8 for the
 * private key and X.509 for the public key. The signed bytes are not the content itself but the
 * hex MD5 digest of it, so encrypt and verify must both hash the same way. getSortParams builds
 * the canonical key=value&... string from a map that would serve as that content. Both signing
 * paths log each step and swallow every exception, returning null or false instead.
 */
package com.yb.ballworld.common.im;

import android.text.TextUtils;

import com.mty.codec.binary.Base64;
import com.mty.codec.digest.DigestUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * Describe: RSA加签工具类
 */
public class RSAUtils {

    private static final String TAG = "RSAUtils";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    /**
     * 得到公钥
     */
    private static PublicKey getPublicKey(String publicKey) throws Exception {
        Base64 base64 = new Base64();
        byte[] keyBytes = base64.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey generatePublic = keyFactory.generatePublic(keySpec);
        return generatePublic;
    }

    /**
     * 得到秘钥
     */
    private static PrivateKey getPrivateKey(String privateKey) throws Exception {
        Base64 base64 = new Base64();
        byte[] keyBytes = base64.decode(privateKey);
        //X509EncodedKeySpec 用来构建公钥，PKCS8EncodedKeySpec用来构建私钥
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey generatePrivate = keyFactory.generatePrivate(keySpec);
        return generatePrivate;
    }

    /**
     * 输入一个字符串，和私钥，输出签名
     */
    public static String encrypt(String content, String privateKey) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (TextUtils.isEmpty(privateKey)) {
            Logan.i(TAG, "加签私钥不能为空");
        }
        String afterSign = null;
        try {
            Logan.i(TAG, "加签 1.加签内容：" + content);
            //生成MD5
            String sign = DigestUtils.md5Hex(content);
            Logan.i(TAG, "加签 2.加签内容MD5加密：{}", sign);
            //得到密钥
            PrivateKey pk = getPrivateKey(privateKey);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            //初始化签名，需要传入私钥
            signature.initSign(pk);
            //更新签名内容
            signature.update(sign.getBytes(StandardCharsets.UTF_8));
            byte[] signed = signature.sign();
            //签名后
            afterSign = Base64.encodeBase64String(signed);
            Logan.i(TAG, "加签 3.加签后sign：" + afterSign);
        } catch (Exception e) {
            Logan.i(TAG, "加签失败");
        }
        return afterSign;
    }

    /**
     * 验证签名
     */
    public static Boolean verify(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (TextUtils.isEmpty(sign)) {
            Logan.i(TAG, "被加签获得的sign不能为空");
        }
        if (TextUtils.isEmpty(publicKey)) {
            Logan.i(TAG, "验签公钥不能为空");
        }
        Boolean result = false;
        try {
            Logan.i(TAG, "验签 1.被加签内容：" + content);
            String mD5 = DigestUtils.md5Hex(content);
            Logan.i(TAG, "验签 2.被加签内容做MD5加密：{}", mD5);
            Logan.i(TAG, "验签 3.被加签获得的sign：{}", sign);
            PublicKey pubKey = getPublicKey(publicKey);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(pubKey);
            // This must hash exactly as encrypt does, or every valid signature fails.
            signature.update(mD5.getBytes(StandardCharsets.UTF_8));
            result = signature.verify(Base64.decodeBase64(sign));
            Logan.i(TAG, "验签 4.验签结果：" + result);
        } catch (Exception e) {
            Logan.i(TAG, "验签失败");
        }
        return result;
    }

    /**
     * 得到排序后的字符串
     */
    public static String getSortParams(Map<String, String> map) {
        Set<String> set = map.keySet();
        Object[] objects = set.toArray();
        Arrays.sort(objects);
        StringBuilder stringBuilder = new StringBuilder();
        for (Object code : objects) {
            if (!TextUtils.isEmpty((String) code)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("&");
                }
                stringBuilder.append((String) code).append("=").append(map.get(code));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Demonstrates the round trip: it signs a sorted sample parameter string and verifies it
     * against an embedded public key.
     */
    public static void main(String[] args) {
        String med = "content=哈哈哈&nickname=测试用户&pushTime=1592484379634&userId=40000039";
        String privateKey = "YOUR_PRIVATE_KEY";
        String sign = encrypt(med, privateKey);
        String pubic = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDv1xd8lGOcTYeTiQ1dAA6MZulkKxPDJnr9TRzJRkHpdVD120DJ9umuT/Nwo2DUTw86k0H/ZceZ0Z+0aTefVwDjHPD2S9KgZoMMt5JrHe82R7GhFXBwJrxpm5smfZPkNkN0lFI/ypMTkM344EC609Tie72GKcLmcqeEtaQ7nXT9yQIDAQAB";
        Boolean result = verify(med, sign, pubic);
    }

}

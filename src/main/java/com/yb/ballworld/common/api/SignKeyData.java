package com.yb.ballworld.common.api;

/**
 * The server's public sign key of /qiutx-support/get/sign/public/key, kept by SignKeyHelper.
 */
public class SignKeyData {
    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }
}

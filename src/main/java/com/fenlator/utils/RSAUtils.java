/*
 * Wraps the JDK signature API in one static call that builds a fresh key and signer each time, so
 * nothing is kept between calls.
 */
package com.fenlator.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/**
 * RSA签名工具
 */
public class RSAUtils {

    /**
     * 用私钥(PKCS#8, Base64)对数据做SHA256withRSA签名, 返回Base64签名
     */
    public static String sign(byte[] data, String privateKey) throws Exception {
        // A key string that is not valid Base64 or not PKCS#8 throws here, and the exception goes
        // straight to the caller.
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(data);
        return Base64.getEncoder().encodeToString(signature.sign());
    }
}

/*
 * Signs and verifies UTF-8 strings with RSA keys given as Base64 text, using the MD5WithRSA
 * algorithm from java.security. sign decodes a PKCS#8 private key and returns a Base64 signature.
 * doCheck decodes an X.509 public key and checks a Base64 signature against the data. Both methods
 * catch every exception, print it and return null or false instead of throwing.
 */
package com.cn.cyrinix.xinyongfu.pay;

import com.cn.cyrinix.xinyongfu.utils.Base64Utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * @文件描述 RSA验签工具类
 */

public class Rsa {

    /**
     *  RSA签名
     */
    public static final String SIGN_ALGORITHMS = "MD5WithRSA";

    /**
     * <p>
     * 用私钥对信息生成数字签名
     * </p>
     *
     * @param data
     *            待签名数据
     * @param privateKey
     *            私钥(BASE64编码)
     *
     * @return BASE64编码的签名，失败时为null
     */
    public static String sign(String data, String privateKey) {
        try {
            // After Base64 decoding the bytes must be a PKCS#8 key; otherwise generatePrivate
            // throws and the method returns null.
            byte[] keyBytes = Base64Utils.decode(privateKey);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(privateK);
            // The data is hashed as UTF-8 bytes, so a verifier must encode the same string the
            // same way.
            signature.update(data.getBytes("utf-8"));
            return Base64Utils.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * <p>
     * 校验数字签名
     * </p>
     *
     * @param data
     *            待验签数据
     * @param publicKey
     *            公钥(BASE64编码)
     * @param sign
     *            数字签名
     *
     * @return 验签是否通过，出错时为false
     */
    public static boolean doCheck(String data, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] keyBytes = Base64Utils.decode(publicKey);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure, or generatePublic
            // throws and false is returned.
            PublicKey publicK = keyFactory.generatePublic(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(publicK);
            signature.update(data.getBytes("utf-8"));
            // The signature arrives as Base64 text and is decoded here; a mismatch gives false,
            // the same result as any exception.
            return signature.verify(Base64Utils.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

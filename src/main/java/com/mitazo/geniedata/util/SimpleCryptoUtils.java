package com.mitazo.geniedata.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：AES/ECB/PKCS5Padding，密钥为 16 位字符串（UTF-8），密文以 Base64 表示。
 * 接口返回的 data 字段用它加密（见 BasePresenterImpl）。
 */
public class SimpleCryptoUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 加密
     *
     * @param sSrc 明文
     * @param sKey 16 位密钥
     * @return Base64 密文；密钥为空或不是 16 位时返回 null
     */
    public static String Encrypt(String sSrc, String sKey) throws Exception {
        if (sKey == null || sKey.length() != 16) {
            return null;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 解密
     *
     * @param sSrc Base64 密文
     * @param sKey 16 位密钥
     * @return 明文；密钥不对或密文无法解密时返回 null
     */
    public static String Decrypt(String sSrc, String sKey) {
        if (sSrc == null || sKey == null || sKey.length() != 16) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] original = cipher.doFinal(Base64.decode(sSrc, Base64.NO_WRAP));
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}

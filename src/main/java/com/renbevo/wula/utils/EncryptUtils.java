/*
 * Upper-cases the digest string that SignatureUtils.MD5 returns for the input.
 */
package com.renbevo.wula.utils;

/**
 * 加密工具
 */
public class EncryptUtils {

    /**
     * MD5，返回32位大写十六进制
     */
    public static String encryptMD5ToString(String data) {
        return SignatureUtils.MD5(data).toUpperCase();
    }
}

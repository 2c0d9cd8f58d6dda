/*
 * Builds hex digests for request signing and password submission, and turns images into Base64
 * strings for upload. Both digests go through one helper that hashes the UTF-8 bytes and prints
 * each byte as two lowercase hex digits. compressFileToBase64 first downsamples the file while
 * decoding, then reuses GetImageBase64Str for JPEG compression and encoding.
 */
package com.renbevo.wula.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.renbevo.wula.app.AppConfig;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口签名、密码摘要和图片Base64编码
 */
public class SignatureUtils {

    /** 上传图片的最长边 */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * 请求签名：SHA1(appkey + appsecret)的40位小写十六进制，服务端用同样的key和secret校验
     */
    public static String getSHA1() {
        return digest("SHA-1", AppConfig.APPKEY + AppConfig.APPSECRET);
    }

    /**
     * 登录、注册、修改密码、提现时提交的密码：MD5(密码 + 盐)，盐与 IHttpRequest.setCasePwd 设置提现密码时的相同
     */
    public static String passwordMd5(String password) {
        return MD5(password + "PASSWORD_SALT");
    }

    /**
     * 32位小写十六进制MD5
     */
    public static String MD5(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            // UTF-8 is fixed so the same text gives the same digest whatever the device's default
            // charset.
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, and %02x keeps the leading zero: -1
                // gives "ff" and 10 gives "0a". The 20 SHA-1 bytes give 40 characters; the 16 MD5
                // bytes give 32.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide both MD5 and SHA-1, so this is only rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 图片按JPEG(质量80)压缩后转Base64
     */
    public static String GetImageBase64Str(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP leaves out line breaks, so the result is a single line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 读取本地图片，最长边缩小到1280以内后转Base64；文件不是图片时返回null
     */
    public static String compressFileToBase64(String path) {
        if (TextUtils.isEmpty(path)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The power-of-two sample size grows until the longer side fits. For a 4000x3000 file,
        // 4000 and 2000 both exceed 1280 but 1000 does not, so the file is decoded at 1/4, giving
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // This second decode with the same options yields null for an unreadable file, and
        // GetImageBase64Str turns that into a null result.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        String result = GetImageBase64Str(bitmap);
        // Recycled only after encoding, because this temporary bitmap is not returned.
        if (bitmap != null) bitmap.recycle();
        return result;
    }
}

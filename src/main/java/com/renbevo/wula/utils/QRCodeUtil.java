/*
 * Encodes text into a black-and-white QR bitmap through ZXing and can lay a logo over its centre.
 * createImage builds the code pixel by pixel. When a logo is given, it passes the result to
 * addLogo, which draws both onto a new bitmap. The highest error correction level is used so the
 * modules hidden behind the logo can still be recovered.
 */
package com.renbevo.wula.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成（zxing core），可在中间加logo
 */
public class QRCodeUtil {

    /**
     * 生成width x height的二维码，logo不为空时按1/5宽度画在中间；内容为空或编码失败返回null
     */
    public static Bitmap createImage(String content, int width, int height, Bitmap logo) {
        // Blank content or a non-positive size returns null before any encoding work.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets roughly 30% of the code be damaged and still decode, which leaves room for
        // the centre logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Uses a quiet zone of one module around the code instead of the ZXing default.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The buffer is row-major: the pixel at column x, row y sits at index y * width + x,
            // the layout setPixels expects with stride width.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // 0.2f puts the logo at one fifth of the code width.
            return logo == null ? bitmap : addLogo(bitmap, logo, 0.2f);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把logo缩放到二维码宽度的ratio倍画在中心
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo, float ratio) {
        // A null src returns null. A null or zero-sized logo returns src unchanged, and the zero
        // check also avoids dividing by zero in the scale below.
        if (src == null) return null;
        if (logo == null) return src;
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        if (logo.getWidth() == 0 || logo.getHeight() == 0) return src;
        // One uniform factor makes the logo ratio times the code width and keeps its aspect ratio.
        // For example, a 500 px code, ratio 0.2 and a 200 px logo give 0.5.
        float scale = srcWidth * ratio / logo.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling around the canvas centre, then drawing the logo centred at full size, shrinks it
        // in place. With the numbers above, the logo spans 150..350 before scaling and lands on
        // 200..300, 100 px wide.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logo.getWidth()) / 2f, (srcHeight - logo.getHeight()) / 2f, null);
        return bitmap;
    }
}

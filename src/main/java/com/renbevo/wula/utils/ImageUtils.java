/*
 * Renders an already laid-out view into a new bitmap at its current size, with its background, or
 * white, painted underneath.
 */
package com.renbevo.wula.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 把已布局的View绘制成Bitmap（用于保存海报、二维码名片）
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) return null;
        // A view that has not been laid out yet has zero size and yields a 1×1 bitmap; the minimum
        // avoids createBitmap's exception on zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (view.getBackground() != null) {
            view.getBackground().draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}

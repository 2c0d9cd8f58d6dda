/*
 * Glide transformation that redraws a bitmap through a rounded-rectangle path, leaving the area
 * outside the path transparent. transform does the drawing. equals, hashCode and
 * updateDiskCacheKey together identify a configuration to Glide's caches, so any new field must be
 * added to all three.
 */
package com.renbevo.wula.provide.img.tf;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：radius 为圆角半径(px)，margin 为四周留白(px)，cornerType 指定哪几个角为圆角。
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "com.renbevo.wula.provide.img.tf.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP, BOTTOM
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size, and outWidth and outHeight are not used. Glide's pool
        // returns a bitmap with cleared pixels.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha must be on so the cut corners stay transparent.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // TOP zeroes the bottom radii and BOTTOM zeroes the top radii. For example, radius 20 with
        // TOP gives {20,20,20,20,0,0,0,0}.
        float top = cornerType == CornerType.BOTTOM ? 0 : radius;
        float bottom = cornerType == CornerType.TOP ? 0 : radius;
        // 左上、右上、右下、左下，每个角 x/y 两个半径
        float[] radii = {top, top, top, top, bottom, bottom, bottom, bottom};
        Path path = new Path();
        // margin insets every side: width 200 with margin 10 gives a rectangle from 10 to 190.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For example, radius 8, margin 0 and ALL add 80000 to the ID hash.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}

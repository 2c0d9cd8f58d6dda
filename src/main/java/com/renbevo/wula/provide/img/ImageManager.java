/*
 * Small fluent builder over Glide. load captures the context and the source, each option call
 * folds into one RequestOptions, and into starts the request. Each load makes a new instance, so
 * options never carry over between images.
 */
package com.renbevo.wula.provide.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renbevo.wula.provide.img.tf.RoundedCornersTransformation;

/**
 * 图片加载（Glide）：ImageManager.load(context, url/uri/bitmap).placeholder(..).circle()/round(dp).into(view)
 */
public class ImageManager {
    private final Context mContext;
    private final Object mModel;
    private RequestOptions mOptions = new RequestOptions();

    private ImageManager(Context context, Object model) {
        this.mContext = context;
        this.mModel = model;
    }

    public static ImageManager load(Context context, Object model) {
        return new ImageManager(context, model);
    }

    public ImageManager placeholder(int resId) {
        // The result is reassigned so the chain works whether RequestOptions returns itself or a
        // copy.
        mOptions = mOptions.placeholder(resId);
        return this;
    }

    public ImageManager error(int resId) {
        mOptions = mOptions.error(resId);
        return this;
    }

    /**
     * 圆形裁剪
     */
    public ImageManager circle() {
        mOptions = mOptions.transform(new CircleCrop());
        return this;
    }

    /**
     * 居中裁剪后四角圆角，radius 单位 dp
     */
    public ImageManager round(int radius) {
        return round(radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public ImageManager round(int radius, RoundedCornersTransformation.CornerType cornerType) {
        // Converts dp to px, rounded to nearest: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        int px = (int) (radius * mContext.getResources().getDisplayMetrics().density + 0.5f);
        // CenterCrop runs before the corner transform, so the corners are cut on the cropped
        // image; the margin is 0.
        mOptions = mOptions.transform(new CenterCrop(), new RoundedCornersTransformation(px, 0, cornerType));
        return this;
    }

    public void into(ImageView imageView) {
        // Glide.with(mContext) ties the request to that context's lifecycle.
        Glide.with(mContext).load(mModel).apply(mOptions).into(imageView);
    }
}

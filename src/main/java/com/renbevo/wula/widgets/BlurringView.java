/*
 * Draws a blurred, downscaled copy of another view at that view's position, then paints a
 * translucent overlay color over itself. setBlurredView names the source. Each onDraw calls
 * prepare, which rebuilds the small bitmap, its scaled canvas and the RenderScript allocations
 * when the source size or downsample factor changes. The source is then drawn into that bitmap,
 * blur runs the intrinsic blur and can keep only a bottom strip, and the result is scaled back up
 * by the factor. The RenderScript context is destroyed on detach and recreated with the saved
 * radius on attach.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renbevo.wula.R;

public class BlurringView extends View {

    private RenderScript mRenderScript;
    private ScriptIntrinsicBlur mBlurScript;

    /**
     * Read on every draw; while null, onDraw paints only the overlay color.
     */
    private View mBlurredView;

    /**
     * 模糊高度
     */
    private int mVagueHeight;

    /**
     * 采样比率
     */
    private int mDownsampleFactor;

    /**
     * downsample factor发生改变时通过此变量调整采样画布大小
     */
    private boolean mDownsampleFactorChanged;

    /**
     * 作为模糊处理的画布
     */
    private Canvas mBlurringCanvas;
    /**
     * mBitmapToBlur receives the scaled-down drawing of the source; mBlurredBitmap receives the
     * blur output and may afterwards be replaced by a cropped bottom strip.
     */
    private Bitmap mBitmapToBlur, mBlurredBitmap;
    /**
     * Both allocations are built from mBitmapToBlur in prepare, so their size matches that bitmap
     * and they are rebuilt whenever it is.
     */
    private Allocation mBlurInput, mBlurOutput;

    /**
     * 覆盖颜色
     */
    private int mOverlayColor;

    /**
     * Last source size seen by prepare; any change triggers a rebuild of the buffers.
     */
    private int mBlurredViewWidth;
    private int mBlurredViewHeight;

    /**
     * Kept so onAttachedToWindow can reapply the radius to a newly created blur script.
     */
    private int mBlurRadius;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurringView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int defaultOverlayColor = Color.parseColor("#50FFFFFF");
        // Must run before setBlurRadius below, because that setter calls into mBlurScript.
        initializeRenderScript(context);

        // 属性索引：0 模糊半径，1 采样比率，2 覆盖颜色
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PxBlurringView);
        // XML defaults are radius 11 and downsample factor 6.
        setBlurRadius(a.getInt(R.styleable.PxBlurringView_blurRadius, 11));
        setDownsampleFactor(a.getInt(R.styleable.PxBlurringView_downsampleFactor, 6));
        setOverlayColor(a.getColor(R.styleable.PxBlurringView_overlayColor, defaultOverlayColor));
        a.recycle();
    }

    /**
     * 设置需要被模糊的view
     *
     * @param v            view object
     * @param vagueHeight  模糊高度
     */
    public void setBlurredView(View v, int vagueHeight) {
        // The height is in dp. The value -1 means the whole source is blurred with no crop, which
        // is the value onDraw and blur test for.
        mBlurredView = v;
        mVagueHeight = vagueHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 如果动态设置了要模糊的view可以在绘制前调用setBlurredView方法重新设置

        if (mBlurredView == null) {
            return;
        }

        // prepare returns false only when a bitmap cannot be created; then only the overlay below
        // is drawn.
        if (prepare()) {
            // 用被模糊view的背景色（或透明）清除画布
            if (mBlurredView.getBackground() != null && mBlurredView.getBackground()
                    instanceof ColorDrawable) {
                // Filling first with the source's solid background color, or transparent, stops
                // the previous frame's pixels from showing where the source draws nothing.
                mBitmapToBlur
                        .eraseColor(((ColorDrawable) mBlurredView.getBackground())
                                .getColor());
            } else {
                mBitmapToBlur.eraseColor(0);
            }

            // 将需要模糊的view绘制到采样画布中
            mBlurredView.draw(mBlurringCanvas);


            // Perform the Renderscript blurring operation.
            if (mVagueHeight != -1) {
                // Converts the dp height to rows of the small bitmap. For example, 60 dp at
                // density 2 gives 120 px, and with factor 6 that is 20 rows kept.
                blur(dp2px(getContext(), mVagueHeight) / mDownsampleFactor);
            } else {
                // Passes -1 through so blur skips cropping.
                blur(mVagueHeight);
            }

            canvas.save();
            // Puts the bitmap's top-left at the source view's top-left, in this view's
            // coordinates. The scale then stretches the small bitmap back by the downsample
            // factor.
            canvas.translate(mBlurredView.getX() - getX(),
                    mBlurredView.getY() - getY());
            canvas.scale(mDownsampleFactor, mDownsampleFactor);
            canvas.drawBitmap(mBlurredBitmap, 0, 0, null);
            // Restoring first lets the overlay fill this view unscaled and untranslated.
            canvas.restore();
        }

        // Painted on every frame, even without a source or when prepare fails.
        canvas.drawColor(mOverlayColor);
    }

    /**
     * The cast truncates, e.g. 10.7 px becomes 10.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Set the radius of the blur: 0 < radius <= 25.
     *
     * @param radius radius
     */
    public void setBlurRadius(int radius) {
        // Applies the radius to the current script at once and stores it for reattach.
        mBlurScript.setRadius(radius);
        mBlurRadius = radius;
    }

    /**
     * Set the relative size of the downsampled bitmap in relation to the
     * BlurringView's size: 0 < downsampleFactor.
     *
     * @param downsampleFactor bitmap downsample
     */
    public void setDownsampleFactor(int downsampleFactor) {
        if (downsampleFactor <= 0) {
            throw new IllegalArgumentException(
                    "Downsample factor must be greater than 0.");
        }

        // Only a real change sets the flag, so repeating the same value doesn't make prepare
        // rebuild the buffers.
        if (mDownsampleFactor != downsampleFactor) {
            mDownsampleFactor = downsampleFactor;
            mDownsampleFactorChanged = true; // rebuild cached bitmaps
        }
    }

    /**
     * Set the color filter to apply over the blurred image.
     * Provide a color with an alpha channel.
     *
     * @param color overlay color
     */
    public void setOverlayColor(int color) {
        // No invalidate follows, so the new color appears at the next draw.
        if (mOverlayColor != color) {
            mOverlayColor = color;
        }
    }


    /**
     * 初始化renderscript
     *
     * @param context context
     */
    private void initializeRenderScript(Context context) {
        mRenderScript = RenderScript.create(context);
        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmaps created in prepare.
        mBlurScript = ScriptIntrinsicBlur.create(mRenderScript,
                Element.U8_4(mRenderScript));
    }

    /**
     * 准备renderscript与处理
     *
     * @return boolean
     */
    protected boolean prepare() {
        int width = mBlurredView.getWidth();
        int height = mBlurredView.getHeight();
        // Rebuilds when there is no canvas yet (first draw or after detach), when the factor
        // changed, or when the source size changed.
        if (mBlurringCanvas == null || mDownsampleFactorChanged ||
                mBlurredViewWidth != width || mBlurredViewHeight != height) {
            mDownsampleFactorChanged = false;

            mBlurredViewWidth = width;
            mBlurredViewHeight = height;

            // Example with a 1080×600 source and factor 6: this gives 180×100, and the rounding
            // below gives 184×104. A size already divisible by 4 still gains 4.
            width /= mDownsampleFactor;
            height /= mDownsampleFactor;

            // 宽高向下取整到4的倍数后再加4
            width = width - width % 4 + 4;
            height = height - height % 4 + 4;

            // The bitmaps are reallocated only when the rounded size differs, but the canvas and
            // allocations below are rebuilt on every pass through this branch.
            if (mBlurredBitmap == null || mBlurredBitmap.getWidth() != width ||
                    mBlurredBitmap.getHeight() != height) {
                mBitmapToBlur = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                if (mBitmapToBlur == null) {
                    return false;
                }

                mBlurredBitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                if (mBlurredBitmap == null) {
                    return false;
                }
            }

            // Scaling the canvas by 1/factor lets the source draw at its full size into the small
            // bitmap.
            mBlurringCanvas = new Canvas(mBitmapToBlur);
            mBlurringCanvas.scale(1f / mDownsampleFactor,
                    1f / mDownsampleFactor);

            mBlurInput = Allocation.createFromBitmap(mRenderScript,
                    mBitmapToBlur, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // The output allocation copies the input's type, so both have the bitmap's size and
            // format.
            mBlurOutput = Allocation.createTyped(mRenderScript,
                    mBlurInput.getType());
        }
        return true;
    }

    /**
     * 根据给定的参数高度裁剪出底部位图（底部位图显示模糊效果）
     *
     * @param bitmap 原始位图
     * @param targetH 裁剪高度
     * @return 裁剪后的位图
     */
    private Bitmap imageCropWithRect(Bitmap bitmap, int targetH) {
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        // Keeps the bottom targetH rows. For a 104-row bitmap and targetH 20, these are rows 84 to
        // 103 at full width.
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, h - targetH, w, targetH, null, false);

        // The input is recycled unless createBitmap returned that same object, so the caller must
        // switch to the returned bitmap.
        if (null != bitmap && !bitmap.equals(bmp) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bmp;
    }

    /**
     * 模糊处理
     *
     * @param targetH 模糊高度
     */
    protected void blur(int targetH) {
        try {
            // An earlier crop can leave mBlurredBitmap shorter than the input. It is reallocated
            // at full size so copyTo gets a target of matching size.
            if (mBlurredBitmap.getHeight() != mBitmapToBlur.getHeight()) {
                mBlurredBitmap = Bitmap.createBitmap(mBitmapToBlur.getWidth(),
                        mBitmapToBlur.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // The pixels go from the bitmap into the input allocation, through the blur into the
            // output allocation, and then back into mBlurredBitmap.
            mBlurInput.copyFrom(mBitmapToBlur);
            mBlurScript.setInput(mBlurInput);
            mBlurScript.forEach(mBlurOutput);
            mBlurOutput.copyTo(mBlurredBitmap);

            // 根据给定的参数高度裁剪出底部位图（底部位图显示模糊效果）
            if (targetH != -1) {
                mBlurredBitmap = imageCropWithRect(mBlurredBitmap, targetH);
            }
        } catch (Exception e) {
            // On any exception mBlurredBitmap keeps whatever it held, and onDraw draws that.
            e.printStackTrace();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only recreates the context after detach destroyed it. On the first attach the
        // constructor has already created one.
        if (mRenderScript == null) {
            initializeRenderScript(getContext());
            mBlurScript.setRadius(mBlurRadius);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRenderScript != null) {
            mRenderScript.destroy();
            mRenderScript = null;
            // Clearing the canvas forces the next prepare to rebuild the allocations against the
            // new context.
            mBlurringCanvas = null;
        }
    }

}

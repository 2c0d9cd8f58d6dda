/*
 * An ImageView whose height is set from its measured width divided by a ratio, read from the ratio
 * attribute by the two-argument constructor or set through setRatio. A ratio of 0 leaves the
 * height spec untouched.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.renbevo.wula.R;

/**
 * 等比例缩放的ImageView
 */

public class RatioImageView extends AppCompatImageView {

    private float mRatio = 0.0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = a.getFloat(R.styleable.RatioImageView_ratio, 0.0f);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRatio(float ratio){
        this.mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set the MeasureSpec
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 600 and a ratio of 1.5 force an exact height of 400. setRatio does not
        // request layout, so a new ratio takes effect on the next measure pass.
        heightMeasureSpec = mRatio != 0 ? MeasureSpec.makeMeasureSpec(
                (int) (width/mRatio)
                ,
                MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

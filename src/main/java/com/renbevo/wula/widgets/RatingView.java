/*
 * Draws five stars in a row and fills each with a gold copy clipped to the fraction of the rating
 * it covers, so 3.5 shows three full stars and half of the fourth. Measurement asks for 20 dp
 * stars with 4 dp gaps. onSizeChanged then fits the star size to the actual bounds and rebuilds
 * the shared star Path, which onDraw stamps at each slot. Touch input is handled only when a
 * listener is set and the view is enabled, and it picks whole stars from the touch x position.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：可显示半星；设置了监听时可点击/滑动选择整数星级
 */
public class RatingView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Star outline inside a square of mStarSize with its origin at the top-left. It is rebuilt on
     * every size change.
     */
    private final Path mStarPath = new Path();
    private float mRating;
    /**
     * Starts at 20 dp for measuring and is replaced by the fitted size in onSizeChanged.
     */
    private float mStarSize;
    private float mSpacing;
    private OnRatingChangedListener mListener;

    public interface OnRatingChangedListener {
        void onRatingChange(float ratingCount);
    }

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 20 * density;
        mSpacing = 4 * density;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        this.mListener = listener;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        // Clamped to the range 0..5.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width is five stars plus four gaps plus the horizontal padding. At density 2
        // that is 200 + 32 = 232 px before padding.
        int width = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 星的大小随控件高度，且五颗星放得下
        float size = h - getPaddingTop() - getPaddingBottom();
        // The largest star size that still fits five stars and four gaps across the width. The
        // smaller of this and the available height is used, never less than 1 px.
        float maxByWidth = (w - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * mSpacing) / STAR_COUNT;
        mStarSize = Math.max(1, Math.min(size, maxByWidth));
        mStarPath.reset();
        float r = mStarSize / 2;
        for (int i = 0; i < 10; i++) {
            // Ten points, 36 degrees apart, alternate between the outer radius r and an inner
            // radius of 0.4r, starting straight up at -90 degrees.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            // Offset by r so the star is centered in its square.
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            // Slot i starts i star widths plus i gaps to the right of the left padding.
            canvas.translate(getPaddingLeft() + i * (mStarSize + mSpacing), getPaddingTop());
            mPaint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(mStarPath, mPaint);
            // The share of this star covered by the rating, from 0 to 1. A rating of 3.5 gives 1
            // for stars 0 to 2, 0.5 for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                // The clip limits the gold copy to the left fill fraction. The restore below drops
                // the clip before the next star.
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                mPaint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(mStarPath, mPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Keeps parents such as scrolling lists from taking over the gesture until the finger
            // lifts.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            // The slot index is rounded up. With 40 px stars and 8 px gaps, x = 50 gives
            // ceil(50/48) = 2 stars.
            int rating = (int) Math.ceil((event.getX() - getPaddingLeft()) / (mStarSize + mSpacing));
            // Clamped to 1..5, so a touch left of the first star still selects one star.
            rating = Math.max(1, Math.min(STAR_COUNT, rating));
            // The listener fires only when the whole-star value changes, not on every move.
            if (rating != mRating) {
                setRating(rating);
                mListener.onRatingChange(rating);
            }
        }
        // Consumes every event while interactive, so the MOVE and UP events keep arriving.
        return true;
    }
}

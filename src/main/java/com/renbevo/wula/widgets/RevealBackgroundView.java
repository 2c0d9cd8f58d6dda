/*
 * Paints a white circle that grows from a given screen point until it covers the view, then fills
 * the whole view and reports STATE_FINISHED. startFromLocation converts the point to view
 * coordinates and cancels any running animation. It then either jumps straight to the finished
 * state or starts a ValueAnimator whose value becomes the radius drawn in onDraw. Every state
 * change goes through changeState, which stores the state, redraws and notifies the listener.
 */
package com.renbevo.wula.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 圆形揭示动画：从指定位置扩散填满控件，结束后回调 STATE_FINISHED
 */
public class RevealBackgroundView extends View {

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    private static final int FILL_TIME = 400;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Selects what onDraw paints: nothing, the circle, or the full rectangle.
     */
    private int mState = STATE_NOT_STARTED;
    private int mStartX;
    private int mStartY;
    private float mRadius;
    private ValueAnimator mAnimator;
    private OnStateChangeListener mListener;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    public RevealBackgroundView(Context context) {
        this(context, null);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(Color.WHITE);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * @param location 屏幕坐标
     * @param animate  false 时直接结束
     */
    public void startFromLocation(int[] location, boolean animate) {
        // Subtracting the view's own screen position turns the screen point into view coordinates.
        int[] self = new int[2];
        getLocationOnScreen(self);
        mStartX = location[0] - self[0];
        mStartY = location[1] - self[1];
        if (mAnimator != null) {
            // The cancelled earlier run has its cancel flag set, so it does not report finished on
            // top of this new run.
            mAnimator.cancel();
        }
        if (!animate) {
            // Without animation, FINISHED is reported at once and the listener never sees
            // FILL_STARTED.
            changeState(STATE_FINISHED);
            return;
        }
        changeState(STATE_FILL_STARTED);
        // The target radius is the distance to the farthest corner. For example, a start of (100,
        // 200) in a 400x600 view gives hypot(300, 400) = 500.
        mAnimator = ValueAnimator.ofFloat(0, (float) Math.hypot(Math.max(mStartX, getWidth() - mStartX), Math.max(mStartY, getHeight() - mStartY)));
        mAnimator.setDuration(FILL_TIME);
        // The accelerating interpolator makes the circle start slowly and speed up.
        mAnimator.setInterpolator(new AccelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Per-run flag. cancel() also triggers onAnimationEnd, and this flag stops that end
            // from reporting finished.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    changeState(STATE_FINISHED);
                }
            }
        });
        mAnimator.start();
    }

    private void changeState(int state) {
        mState = state;
        invalidate();
        if (mListener != null) {
            mListener.onStateChange(state);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mState == STATE_FILL_STARTED) {
            canvas.drawCircle(mStartX, mStartY, mRadius, mFillPaint);
        } else if (mState == STATE_FINISHED) {
            // The finished state paints the whole view, however far the circle had grown.
            canvas.drawRect(0, 0, getWidth(), getHeight(), mFillPaint);
        }
    }
}

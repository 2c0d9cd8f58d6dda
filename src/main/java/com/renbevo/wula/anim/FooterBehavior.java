/*
 * Slides a bottom LinearLayout down out of view while nested content scrolls forward and back up
 * when it scrolls toward the start, as a CoordinatorLayout behavior. On the first nested scroll,
 * onStartNestedScroll records the child and its distance from the parent's bottom edge.
 * onNestedScroll turns consumed scroll deltas into show or hide calls. show and hide animate
 * translationY between zero and that distance. The isHide flag stops repeated deltas in one
 * direction from restarting the same animation.
 */
package com.renbevo.wula.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class FooterBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    /**
     * Animation length in milliseconds, shared by show and hide.
     */
    private int mDuration = 400;
    private Interpolator mInterpolator = new LinearOutSlowInInterpolator();
    //动画
    private ValueAnimator mHideAnimator, mShowAnimator;
    private int mTotalScrollY;
    /**
     * A single scroll step larger than this many pixels triggers a show or hide on its own.
     */
    private int minScrollY = 5;
    /**
     * Smaller steps add up in mTotalScrollY until their sum passes this many pixels.
     */
    private int scrollYDistance = 40;
    /**
     * Cleared after the first onStartNestedScroll, so mBottomView and viewY are measured only
     * once.
     */
    private boolean needInit = true;
    private View mBottomView;
    private boolean isHide;
    /**
     * Pixel distance from the child's top to the parent's bottom; translating by it pushes the
     * child just below the parent.
     */
    private int viewY;

    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // Any NestedScrollView sibling counts as a dependency.
        return dependency instanceof NestedScrollView;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Small steps are summed so that slow scrolling still triggers. Example: steps of 3px give
        // totals of 3, 6, and so on up to 42 after 14 steps, which passes 40 and triggers.
        mTotalScrollY+=dyConsumed;
        if (Math.abs(dyConsumed)> minScrollY||Math.abs(mTotalScrollY)>scrollYDistance) {
            // Negative dyConsumed means the content moved back toward its start, which shows the
            // footer; positive dyConsumed hides it.
            if (dyConsumed < 0) {
                //隐藏
                if (isHide) {
                    //上滑
                    show();
                    isHide = false;
                }
            } else if (dyConsumed > 0&&!isHide) {
                hide();
                isHide = true;
            }
            // Reset after every trigger, even when the hidden state did not change, so the next
            // decision counts from zero.
            mTotalScrollY=0;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View directTargetChild, View target, int axes) {
        if(needInit){
            mBottomView = child;
            // Example: a parent 1920px tall with the child at y=1776 gives viewY=144. Measured on
            // the first scroll, so later layout changes are not picked up.
            viewY = (int) (coordinatorLayout.getMeasuredHeight() - child.getY());
            needInit=false;
        }
        // Only vertical nested scrolls are accepted; horizontal ones never reach onNestedScroll.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, LinearLayout child, View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * Requires mBottomView, which is set only in onStartNestedScroll. Running show and hide
     * animations are cancelled first so two never write translationY at once.
     */
    public void show() {
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
            mShowAnimator = null;
        }
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
            mHideAnimator = null;
        }
        // Always starts from the fully hidden offset, so a hide cancelled halfway jumps to viewY
        // before sliding up.
        mShowAnimator = ValueAnimator.ofFloat(viewY,0f);
        mShowAnimator.setDuration(mDuration);
        mShowAnimator.setInterpolator(mInterpolator);
        mShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mBottomView.setTranslationY( (float) valueAnimator.getAnimatedValue());
            }
        });
        mShowAnimator.start();

    }

    /**
     * Mirror of show: cancels both animators, then animates translationY from 0 to viewY. It also
     * starts from 0 even if a show was cancelled halfway.
     */
    public void hide() {
        if (mHideAnimator != null) {
            mHideAnimator.cancel();
            mHideAnimator = null;
        }
        if (mShowAnimator != null) {
            mShowAnimator.cancel();
            mShowAnimator = null;
        }
        mHideAnimator = ValueAnimator.ofFloat(0f,viewY);
        mHideAnimator.setDuration(mDuration);
        mHideAnimator.setInterpolator(mInterpolator);
        mHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mBottomView.setTranslationY( (float) valueAnimator.getAnimatedValue());

            }
        });
        mHideAnimator.start();
    }
}

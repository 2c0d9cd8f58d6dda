/*
 * Draws a ring chart of three coloured slices laid over a grey full ring, with a number and a
 * fixed label in the middle. setViewData turns three counts into target angles and starts a
 * one-second ValueAnimator. Each animation frame scales the drawn angles from zero up to those
 * targets and calls invalidate. onDraw paints the current animated angles. onMeasure must run
 * before drawing, because it stores the padded content size that sets the radius.
 */
package com.renbevo.wula.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.renbevo.wula.utils.DensityUtils;

/**
 * 分割饼状图
 */
public class SliceChatView extends View {
    public static final String Center_Text = "访客";
    public static final int Color_Default = Color.parseColor("#DFDFDF");
    public static final int Color_Arc_1 = Color.parseColor("#FF2320");
    public static final int Color_Arc_2 = Color.parseColor("#FB7F3C");
    public static final int Color_Arc_3 = Color.parseColor("#3A9EFB");
    public static final int Color_Text_Gray = Color.parseColor("#666666");
    public static final int Color_Text_Dark = Color.parseColor("#333333");

    private Paint mArcPaint;

    private TextPaint textPaint;
    private Rect textRect;

    private String centerNumber = "0";
    //间距
    private int space;
    private int paddingWidth;
    private int paddingHeight;

    /**
     * Target angles in degrees, set only by setViewData; the three always add up to 360.
     */
    private int sliceAngle1 = 0;
    private int sliceAngle2 = 0;
    private int sliceAngle3 = 0;

    /**
     * The angles actually drawn. They start at 120 each, so the view shows three equal slices
     * before any data is set.
     */
    private int animAngle1 = 120;
    private int animAngle2 = 120;
    private int animAngle3 = 120;
    private ValueAnimator valueAnimator;

    public SliceChatView(Context context) {
        this(context, null);
    }

    public SliceChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliceChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        space = DensityUtils.dip2px(getContext(), 4f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textRect = new Rect();
        textPaint.getTextBounds(Center_Text, 0, Center_Text.length(), textRect);

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStyle(Paint.Style.STROKE);

        valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Example: if the target is 180 and fraction is 0.5, the slice is drawn at 90
                // degrees on this frame.
                animAngle1 = (int) (sliceAngle1 * fraction);
                animAngle2 = (int) (sliceAngle2 * fraction);
                animAngle3 = (int) (sliceAngle3 * fraction);
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancelling jumps straight to the targets. setViewData cancels before it assigns
                // new targets, so this snaps to the previous data before the animation restarts.
                animAngle1 = sliceAngle1;
                animAngle2 = sliceAngle2;
                animAngle3 = sliceAngle3;
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width and height minus padding, kept for onDraw so the ring fits inside the padding.
        paddingWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        paddingHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //默认颜色
        int startAngle = 0;
        int sliceAngle = 360;

        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        Paint.FontMetrics fontMetrics;

        textPaint.setColor(Color_Text_Dark);
        textPaint.setTextSize(spToPx(18));
        // The number's baseline sits space pixels above the centre, so the number is drawn above
        // the label.
        canvas.drawText(centerNumber, centerX, centerY - space, textPaint);

        textPaint.setTextSize(spToPx(14));
        textPaint.setColor(Color_Text_Gray);
        fontMetrics = textPaint.getFontMetrics();
        // Example: with top -20 and bottom 5, the baseline is centerY + 12.5, so the label spans
        // from centerY - 7.5 to centerY + 17.5 before the extra space offset.
        float baseLine = centerY + (fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(Center_Text, centerX, baseLine + space, textPaint);

        // Example: content of 200x300 gives radius 100 and stroke 40 (100/5*2). The radius then
        // shrinks to 80, so the stroke's outer edge stays at 100. Integer division truncates, so a
        // radius of 12 gives a stroke of 4.
        int radius = Math.min(paddingWidth / 2, paddingHeight / 2);
        int arcWidth = radius / 5 * 2;
        radius = radius - arcWidth / 2;

        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        mArcPaint.setStrokeWidth(arcWidth);
        mArcPaint.setColor(Color_Default);
        // The grey full ring goes down first, so any part not yet covered by the growing slices
        // shows as background.
        canvas.drawArc(rectF, startAngle, sliceAngle, false, mArcPaint);

        if(animAngle1 > 0) {
            mArcPaint.setColor(Color_Arc_1);
            // Each slice is drawn one degree longer so it overlaps the next one, with no seam
            // between them.
            canvas.drawArc(rectF, startAngle, animAngle1 + 1, false, mArcPaint);
        }

        if(animAngle2 > 0) {
            // Slices follow one another clockwise from angle 0. Example: angles of 180 and 90
            // start the second slice at 180 and the third at 270.
            startAngle += animAngle1;
            sliceAngle = animAngle2;
            mArcPaint.setColor(Color_Arc_2);
            canvas.drawArc(rectF, startAngle, sliceAngle + 1, false, mArcPaint);
        }

        if(animAngle3 > 0) {
            startAngle = animAngle1 + animAngle2;
            sliceAngle = animAngle3;
            mArcPaint.setColor(Color_Arc_3);
            canvas.drawArc(rectF, startAngle, sliceAngle + 1, false, mArcPaint);
        }
    }

    public void setViewData(String num, float count1, float count2, float count3) {
        this.centerNumber = num;

        // Stops an animation that is still running, so the restart below begins again from zero.
        if(valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        double total;
        total = count1 + count2 + count3;
        if(total > 0) {
            // Example: counts 2, 1, 1 give 180, 90 and 90. Any truncation lost by the first two
            // slices is absorbed by the third.
            sliceAngle1 = (int) ((count1 / total) * 360);
            sliceAngle2 = (int) ((count2 / total) * 360);
            sliceAngle3 = 360 - sliceAngle1 - sliceAngle2;
            valueAnimator.start();
        } else {
            // When the counts add up to zero or less, three equal slices are shown instead of
            // dividing by zero.
            sliceAngle1 = 120;
            sliceAngle2 = 120;
            sliceAngle3 = 120;
            valueAnimator.start();
        }
    }


    private int spToPx(int size) {
        Context context = getContext();
        Resources r;
        // Without a context, sp is converted using the system display metrics.
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, r.getDisplayMetrics());
    }
}

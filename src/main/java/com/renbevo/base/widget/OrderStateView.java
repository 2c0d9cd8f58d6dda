/*
 * Draws a horizontal progress track of labelled steps, with a circle over each label and a bar
 * joining the first and last circles. Steps up to currentState, and the bar up to that step, use
 * the primary paints, and later steps use the grey ones. Every circle gets a white inner disc, so
 * it reads as a ring. setState changes the step and optionally the labels, then requests a redraw.
 * Sizes and paints are fixed once in initPaint during construction.
 */
package com.renbevo.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class OrderStateView extends View {
    public static final int NORMAL_HEIGHT = 48;
    public static final String COLOR_NORMAL = "#F5F5F5";
    public static final String COLOR_LINT = "#2884FF";
    public static final String COLOR_NORMAL_TXT = "#394042";
    private static final String[] STATES = {"报备", "到访", "下定", "签约"};
    private Paint mPaint, mLintPaint, mInnerPaint;
    private TextPaint mTextPaint, mLintTextPaint;
    private int currentState = 0, outerRadius, innerRadius;
    private float textWidth;
    //文字 list
    private List<String> stateList = new ArrayList<>();
    //线的高度 默认6
    private int lineHeight = 6;

    public OrderStateView(Context context) {
        this(context, null);
    }

    public OrderStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public OrderStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (String state : STATES) {
            stateList.add(state);
        }
        initPaint();
    }

    private void initPaint() {
        int textSize = getTextSize(getContext(), 14);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor(COLOR_NORMAL));
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor(COLOR_NORMAL_TXT));
        mTextPaint.setTextSize(textSize);

        mLintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLintPaint.setColor(Color.parseColor(COLOR_LINT));
        mLintTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mLintTextPaint.setColor(Color.parseColor(COLOR_LINT));
        mLintTextPaint.setTextSize(textSize);

        mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerPaint.setColor(Color.WHITE);

        // Measured once from the first default label and used as the slot width for every label,
        // even after setState replaces the labels.
        textWidth = mLintTextPaint.measureText(STATES[0]);
        outerRadius = dp2px(getContext(), 10);
        innerRadius = dp2px(getContext(), 6);
    }

    /**
     * Changes only the paints for completed steps and does not invalidate, so the new colour shows
     * from the next draw.
     */
    public void setPrimaryColor(int color) {
        if (mLintPaint != null) {
            mLintPaint.setColor(color);
        }
        if (mLintTextPaint != null) {
            mLintTextPaint.setColor(color);
        }
    }

    /**
     * 设置状态 默认设置了Value
     */
    public void setState(int index) {
        this.currentState = index;
        postInvalidate();
    }

    public void setState(int index, String... states) {
        // Labels are replaced only when index is at most the label count; otherwise neither the
        // step nor the labels change. When index equals the count, every step is coloured and the
        // bar stops at the last circle.
        if (null != states && index <= states.length) {
            stateList.clear();
            for (String state : states) {
                stateList.add(state);
            }
            this.currentState = index;
            postInvalidate();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = heightSpecSize;
        // Without an exact height, asks for a circle diameter, one radius of gap and the text
        // height, between the paddings.
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            measuredHeight = (int) (getPaddingTop() + getPaddingBottom() + outerRadius * 2 + outerRadius + getTextDrawHeight(mTextPaint));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track length between the first and last label slots. At width 400 with no padding and
        // textWidth 56 this gives 344, so four steps sit 344 / 3 ≈ 114.7px apart.
        float allLength = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float step = stateList.size() > 1 ? allLength / (stateList.size() - 1) : 0;
        // 圆相对文字左侧的偏移
        float margin = (textWidth - 2 * outerRadius) / 2;
        if (margin < 0) margin = 0;
        float cy = getPaddingTop() + outerRadius;
        int textY = (int) (getPaddingTop() + outerRadius * 2 + outerRadius + getTextBaseLine(mTextPaint));
        int rectTop = getPaddingTop() + outerRadius - lineHeight / 2;
        //默认画底部灰色部分的分割线
        canvas.drawRect(getPaddingLeft() + textWidth / 2, rectTop, getPaddingLeft() + allLength + textWidth / 2, rectTop + lineHeight, mPaint);
        if (currentState > 0) {
            //画完成线部分
            canvas.drawRect(getPaddingLeft() + textWidth / 2, rectTop, getPaddingLeft() + Math.min(currentState, stateList.size() - 1) * step + textWidth / 2, rectTop + lineHeight, mLintPaint);
        }
        for (int index = 0; index < stateList.size(); index++) {
            float cx = index * step;
            // Uses <= so that state 0 already highlights the first step, even though no completed
            // bar is drawn for it.
            if (index <= currentState) {
                //完成状态之前的样式全部为主色
                canvas.drawCircle(getPaddingLeft() + cx + margin + outerRadius, cy, outerRadius, mLintPaint);
                canvas.drawText(stateList.get(index), getPaddingLeft() + cx, textY, mLintTextPaint);
            } else {
                canvas.drawCircle(getPaddingLeft() + cx + margin + outerRadius, cy, outerRadius, mPaint);
                canvas.drawText(stateList.get(index), getPaddingLeft() + cx, textY, mTextPaint);
            }
            canvas.drawCircle(getPaddingLeft() + cx + margin + outerRadius, cy, innerRadius, mInnerPaint);
        }
    }

    private float getTextBaseLine(TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offset from the top of the label area down to the baseline, taken from the font metrics,
        // in which ascent and top are negative.
        return (fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom - fontMetrics.top) / 2;
    }

    private static int getTextSize(Context context, int defValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defValue, context.getResources().getDisplayMetrics());
    }

    private float getTextDrawHeight(TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    private static int dp2px(Context context, float dpVal) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics()));
    }
}

/*
 * Draws a four-stage progress line: dots joined by bars, with a number above each dot and a stage
 * label below. A stage whose value is a positive whole number is drawn in its own colour from
 * DEFAULT_COLORS, and any other value is drawn grey. setData replaces the four numbers and
 * redraws; until then each shows "0". Dots are spaced evenly across the width inside the padding,
 * from the left padding edge to the right padding edge.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DensityUtils;

import java.util.ArrayList;

public class LinePointView extends View {

    // 文字、线默认颜色
    private static final int DEFAULT_EMPTY_COLOR = Color.parseColor("#333333");
    private static final int DEFAULT_EMPTY_LINE_COLOR = Color.parseColor("#DFDFDF");

    // 点的默认颜色
    private static final int[] DEFAULT_COLORS = {
            Color.parseColor("#F5BE47"),
            Color.parseColor("#F5A147"),
            Color.parseColor("#EE7545"),
            Color.parseColor("#EE4C45")
    };
    /**
     * Holds one string per stage label. onDraw reads both by the same index, so the two must stay
     * the same length.
     */
    private ArrayList<String> mDataList; // 控件数据源
    // 底部标题集合(报备、到访、下定、成交)
    private String[] slotPositionsText;

    public LinePointView(Context context) {
        this(context, null);
    }

    public LinePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        slotPositionsText = new String[]{"报备", "到访", "下定", "成交"};
        // 初始化集合。防止空指针
        mDataList = new ArrayList<>();
        for (int i = 0; i < slotPositionsText.length; i++) {
            mDataList.add("0");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 宽度
        int width = getWidthWithPadding();
        getHeightWithPadding();
        // 画笔
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));
        textPaint.setColor(DEFAULT_EMPTY_COLOR);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Rect textRect = new Rect();

        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.sp2px(getContext(), 16));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Gap between dots: an inner width of 300 px over 3 gaps gives 100 px, so the dots fall at
        // paddingLeft + 0, 100, 200 and 300.
        int dotX = width / (slotPositionsText.length - 1);
        int dotY = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        // Dot diameter is 16 dp.
        float radius = DensityUtils.dip2px(getContext(), 16) / 2;
        float margin = DensityUtils.dip2px(getContext(), 8);
        for (int i = 0; i < slotPositionsText.length; i++) {
            String textContent = mDataList.get(i);
            // A stage is coloured only when its text passes CommonUtil.isInteger and is above
            // zero. Empty text, "0" and non-numeric text are grey.
            if (!TextUtils.isEmpty(textContent) && CommonUtil.isInteger(textContent) && Integer.parseInt(textContent) > 0) {
                paint.setColor(DEFAULT_COLORS[i]);
            } else {
                paint.setColor(DEFAULT_EMPTY_LINE_COLOR);
            }
            paint.getTextBounds(textContent, 0, textContent.length(), textRect);
            // The number is centred on the dot's x, with its baseline one text height below the
            // top padding.
            canvas.drawText(textContent, paddingLeft, dotY + textRect.height(), paint);
            // The dot centre sits the margin plus the radius below the number, so the circle's top
            // is one margin below the text.
            float dotCenterY = (int) (dotY + radius + margin + textRect.height());
            canvas.drawCircle(paddingLeft, dotCenterY, radius, paint);
            // The last dot has no bar. Each other bar is one radius thick and starts half a radius
            // right of its dot centre. It runs one gap long, so it ends inside the next dot, and
            // it uses this stage's colour.
            if (i != slotPositionsText.length - 1) {
                float left = paddingLeft + radius / (float) 2;
                canvas.drawRect(left, dotCenterY - radius / (float) 2, left + dotX, dotCenterY + radius / (float) 2, paint);
            }
            textPaint.getTextBounds(slotPositionsText[i], 0, slotPositionsText[i].length(), textRect);
            // The label baseline is one margin plus one text height below the dot's bottom edge.
            int textCenterY = (int) (dotCenterY + radius + margin + textRect.height());
            canvas.drawText(slotPositionsText[i], paddingLeft, textCenterY, textPaint);
            paddingLeft += dotX;
            dotY = getPaddingTop();
        }
    }

    /**
     * 获取高度
     */
    public int getHeightWithPadding() {
        // 高度
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * 获取宽度
     */
    public int getWidthWithPadding() {
        // 宽度
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Values fill the stages left to right in label order. onDraw measures each value's length, so
     * none may be null.
     */
    public void setData(String baobei, String daofang, String xiading, String chengjiao) {
        mDataList.set(0, baobei);
        mDataList.set(1, daofang);
        mDataList.set(2, xiading);
        mDataList.set(3, chengjiao);
        invalidate();
    }
}

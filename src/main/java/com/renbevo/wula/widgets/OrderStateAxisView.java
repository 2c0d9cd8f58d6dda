/*
 * Draws a vertical timeline of five stages: a thin line, a dot per row, and a centred title with
 * an optional time to its right. setDataList copies a row-index-to-time map and takes its largest
 * key as the current node, then invalidates. onDraw colours dots at or below the current node red
 * and the rest grey, and shows only the current node's title and time in the dark colour.
 * onMeasure and the line's length both use the same height formula.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单流程-时间轴
 */

public class OrderStateAxisView extends View {
    /**
     * Row titles from top to bottom; the keys of nodeTimeMap and currentNode are indexes into this
     * array.
     */
    public static final String[] titleArr = new String[]{
            "佣金结算",
            "客户签约",
            "客户下定",
            "带看客户",
            "报备客户",
    };

    public static final int DefaultColor = Color.parseColor("#333333");
    public static final int HintColor = Color.parseColor("#999999");

    public static final int DOT_COLOR = Color.parseColor("#FF2320");
    public static final int DOT_HINT_COLOR = Color.parseColor("#DDDDDD");

    private Paint dotPaint, axisPaint, defaultPaint, timePaint;
    private int axisSize, axisDotWidth, textHorizontalPadding, textVerticalPadding;
    private int currentNode = -1;
    private Map<Integer, String> nodeTimeMap;

    public OrderStateAxisView(Context context) {
        this(context, null);
    }

    public OrderStateAxisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStateAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Starts empty so onDraw can query it before any data is set. All sizes derive from a 1dp
        // unit: an 8-unit dot and 12-unit gaps, both between title and time and between rows.
        nodeTimeMap = new HashMap<>();
        //粗细
        axisSize = dp2px(context, 1);
        //圆直径
        axisDotWidth = axisSize * 8;
        //文字之间的间隙
        textHorizontalPadding = axisSize * 12;
        textVerticalPadding = axisSize * 12;
        //圆圈画笔
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(DOT_COLOR);
        dotPaint.setStrokeWidth(axisDotWidth / 2);
        //直线画笔
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.parseColor("#EEEEEE"));
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setDither(true);
        //文字画笔
        defaultPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setTextAlign(Paint.Align.CENTER);
        defaultPaint.setTextSize(getSp(getContext(), 14));
        defaultPaint.setColor(DefaultColor);
        //文字画笔
        timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize(getSp(getContext(), 12));
        timePaint.setColor(HintColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        int textHeight = (int) getTextRealHeight(defaultPaint);
        // Width is always the spec size. Height is the spec size only when the mode is exact;
        // otherwise it is the content height, even if that exceeds an AT_MOST limit. Example: text
        // height 40px, unit 2px and no padding give 5*40 + 4*24 = 296.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = getViewMeasureHeight(textHeight);
        } else {
            height = heightSize;
        }
        setMeasuredDimension(widthSize, height);
    }

    private int getViewMeasureHeight(int textHeight) {
        // Padding plus five text rows plus the four gaps between rows.
        return getPaddingTop() + textHeight * titleArr.length + (titleArr.length - 1) * textVerticalPadding + getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int offset_x = axisDotWidth / 2;
        int textHeight = (int) getTextRealHeight(defaultPaint);
        int mLeftAxisPos = axisDotWidth + getPaddingLeft();
        // The line starts at the first row's vertical middle and ends paddingBottom below the last
        // row's middle.
        int top = getPaddingTop() + textHeight / 2;
        canvas.drawRect(new Rect(mLeftAxisPos, top, mLeftAxisPos + axisSize, getViewMeasureHeight(textHeight) - textHeight / 2), axisPaint);
        int textLeft = mLeftAxisPos + offset_x + textHorizontalPadding;
        float centerY = (float) getPaddingTop();

        for (int i = 0; i < titleArr.length; i++) {

            // Rows with an index at or above currentNode get the red dot; with currentNode 2, rows
            // 2 to 4 are red and rows 0 and 1 grey.
            if (i >= currentNode) {
                dotPaint.setColor(DOT_COLOR);
            } else {
                dotPaint.setColor(DOT_HINT_COLOR);
            }
            canvas.drawCircle(axisSize / 2 + mLeftAxisPos, centerY + textHeight / 2, offset_x, dotPaint);

            if (i == currentNode) {
                defaultPaint.setColor(DefaultColor);
                timePaint.setColor(DefaultColor);
            } else {
                defaultPaint.setColor(HintColor);
                timePaint.setColor(HintColor);
            }

            // With centre alignment, adding half the measured width puts the title's left edge at
            // textLeft, and subtracting the ascent/descent midpoint puts the text's middle on the
            // row's middle.
            canvas.drawText(titleArr[i], 0, titleArr[i].length(),
                    textLeft + defaultPaint.measureText(titleArr[i], 0, titleArr[i].length()) / 2,
                    centerY + textHeight / 2 - getTextOffset(defaultPaint), defaultPaint);

            // 有该节点的时间时显示在标题右侧
            if (nodeTimeMap.containsKey(i)) {
                // The time is centred the same way and starts one gap to the right of the title.
                canvas.drawText(nodeTimeMap.get(i), 0, nodeTimeMap.get(i).length(),
                        textLeft + defaultPaint.measureText(titleArr[i], 0, titleArr[i].length()) + textHorizontalPadding +
                                timePaint.measureText(nodeTimeMap.get(i), 0, nodeTimeMap.get(i).length()) / 2,
                        centerY + textHeight / 2 - getTextOffset(timePaint), timePaint);
            }

            centerY += (textHeight + textVerticalPadding);
        }
    }

    /**
     * maxNode starts at 0, so an empty map, or one with only negative keys, makes node 0 current,
     * which turns every dot red; a key above 4 makes every dot grey.
     */
    public void setDataList(Map<Integer, String> nodeTimeMap) {
        this.nodeTimeMap.clear();
        int maxNode = 0;
        for (Integer integer : nodeTimeMap.keySet()) {
            maxNode = Math.max(integer, maxNode);
        }
        // Entries are copied, so later changes to the caller's map do not reach the view.
        this.nodeTimeMap.putAll(nodeTimeMap);
        this.currentNode = maxNode;
        invalidate();
    }

    private static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private static int getSp(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Descent minus the negative ascent gives the font's height without extra leading, which is
     * used as the row text height.
     */
    private float getTextRealHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float getTextWidgetHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * Half of descent plus ascent is the baseline's offset from the text's middle; it is negative,
     * so subtracting it moves the baseline down.
     */
    private float getTextOffset(Paint paint) {
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        paint.getFontMetrics(fontMetrics);
        return (fontMetrics.descent + fontMetrics.ascent) / 2;
    }

    private int getTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), 0, text.toString().length(), rect);
        return rect.height();
    }

}

/*
 * Draws an order's progress as a vertical axis of five stages, each row with an icon, a title and,
 * where known, a date. setData maps the flow records' status codes to row dates and the order's
 * roStatus to a current stage index, then invalidates, and onDraw reads that state. Rows from the
 * current stage down to the last are drawn with the selected icons, and rows above it with the
 * default ones. The last row can add a second line with the expected visit date.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renbevo.wula.R;
import com.renbevo.wula.entity.ReportOrderDetail;
import com.renbevo.wula.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单流程-时间轴
 */

public class OrderAxisView extends View {

    /**
     * Row titles from top to bottom; an index here is the stage key used by dateMap and level, so
     * index 4 is the bottom row and 0 the top.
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

    private Paint axisPaint;
    private Paint defaultPaint;
    private Paint timePaint;

    private Drawable defaultDraw;
    private Drawable defaultBottomDraw;
    private Drawable selectDraw;
    private Drawable selectBottomDraw;

    private int axisSize;
    private int spaceSize;
    private int axisHeight;

    /**
     * Row index to date text; it is replaced only when setData sees a non-empty flow list, so
     * otherwise it keeps its older values.
     */
    private Map<Integer, String> dateMap;
    /**
     * Index of the current stage; it stays -1 until set, which leaves every row with the default
     * icons.
     */
    private int level = -1;
    private ReportOrderDetail mDetail;// 用来展示委托时间

    public OrderAxisView(Context context) {
        super(context);
        init(context, null);
    }

    public OrderAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        defaultDraw = ContextCompat.getDrawable(context, R.drawable.ddxq_jdhu);
        defaultBottomDraw = ContextCompat.getDrawable(context, R.drawable.ddxq_jdwj);
        selectDraw = ContextCompat.getDrawable(context, R.drawable.ddxq_jdh);
        selectBottomDraw = ContextCompat.getDrawable(context, R.drawable.ddxq_jdwjh);
        axisSize = dp2px(context, 8);
        // Icons are drawn twice as wide as the axis bar.
        spaceSize = 2 * axisSize;
        axisHeight = dp2px(context, 42);

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.WHITE);
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setDither(true);

        defaultPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setTextSize(getSp(getContext(), 14));
        defaultPaint.setColor(DefaultColor);

        timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setTextSize(getSp(getContext(), 12));
        timePaint.setColor(HintColor);
    }

    public void setData(ReportOrderDetail detail) {
        this.mDetail = detail;
        // A null detail clears mDetail but returns before invalidate, so dateMap and level keep
        // their earlier values.
        if (detail == null)
            return;
        if (mDetail.flowList != null && mDetail.flowList.size() > 0) {
            dateMap = new HashMap<>();
            // Later flows overwrite earlier ones with the same row key. The date text is the part
            // of createDate before the first space, with dashes turned to dots; a createDate
            // without a space is used whole.
            for (ReportOrderDetail.FlowListBean flow : mDetail.flowList) {
                switch (flow.status) {
                    case "5":
                    case "10":
                        dateMap.put(4, flow.createDate.split(" ")[0].replace("-", "."));
                        break;
                    case "15":
                    case "20":
                    case "95":
                    case "100":
                        dateMap.put(4, flow.createDate.split(" ")[0].replace("-", "."));
                        // This break ends the case only: later flows are still read, level is
                        // updated and invalidate is called.
                        break;
                    case "25":
                    case "35":
                        dateMap.put(3, flow.createDate.split(" ")[0].replace("-", "."));
                        break;
                    case "40":
                    case "41":
                    case "45":
                    case "50":
                    case "55":
                    case "56":
                    case "57":
                        dateMap.put(2, flow.createDate.split(" ")[0].replace("-", "."));
                        break;
                    case "60":
                    case "61":
                    case "65":
                    case "70":
                    case "75":
                    case "76":
                    case "77":
                        dateMap.put(1, flow.createDate.split(" ")[0].replace("-", "."));
                        break;
                    case "80":
                    case "105":
                        dateMap.put(0, flow.createDate.split(" ")[0].replace("-", "."));
                        break;
                }
            }
        }

        // A roStatus outside the listed codes leaves level as it was.
        switch (mDetail.roStatus) {
            case 5:
            case 10:
            case 15:
            case 20:
            case 95:
            case 100:
                level = 4;
                break;
            case 25:
            case 35:
                level = 3;
                // When paymentPerfect is 2 the stage moves one row up, to 2.
                if (mDetail.paymentPerfect == 2 || mDetail.paymentPerfect == 2)
                    level = 2;
                break;
            case 40:
            case 41:
            case 45:
            case 50:
            case 55:
            case 56:
            case 57:
                level = 2;
                // When dealPerfect is 2 the stage moves one row up, to 1.
                if (mDetail.dealPerfect == 2)
                    level = 1;
                break;
            case 60:
            case 61:
            case 65:
            case 70:
            case 75:
            case 76:
            case 77:
                level = 1;
                break;
            case 80:
            case 105:
                level = 0;
                break;
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The axis bar sits three bar widths right of the left padding and runs down to 4 row
        // heights plus 3 bar widths, a bottom that ignores the top padding. Example with axisSize
        // 16px and no padding: the bar spans x 48 to 64, and titles start at x 144.
        int left = axisSize * 3 + getPaddingLeft();
        int top = getPaddingTop();
        canvas.drawRect(new Rect(left, top, left + axisSize, axisHeight * 4 + axisSize * 3), axisPaint);
        int textLeft = (axisSize * 3) * 2 + left;
        // Scale that fits each icon to spaceSize wide; every icon's height is taken from
        // defaultDraw's intrinsic height times this rate.
        float rate = spaceSize * 1.0f / (defaultDraw.getIntrinsicWidth() * 1.0f);
        // Shifting the icon left by half a bar width centres its 2-bar-wide bounds on the bar,
        // because both then have their middle at left + axisSize/2.
        int offset = axisSize / 2;
        top += axisSize * 3;
        boolean find = false;
        for (int i = 0; i < titleArr.length; i++) {

            // find stays true once reached, so with level 2, rows 2, 3 and 4 get selected icons
            // and rows 0 and 1 get default ones.
            if (i == level)
                find = true;

            Rect bounds = new Rect();
            defaultPaint.getTextBounds(titleArr[i], 0, titleArr[i].length(), bounds);
            int textHeight = bounds.height();
            canvas.drawText(titleArr[i], textLeft, top + textHeight, defaultPaint);

            if (find) {
                // Only the last row uses the bottom icon variant.
                if (i < titleArr.length - 1) {
                    selectDraw.setBounds(left - offset, top, left + spaceSize - offset, (int) (top + defaultDraw.getIntrinsicHeight() * rate));
                    selectDraw.draw(canvas);
                } else {
                    selectBottomDraw.setBounds(left - offset, top, left + spaceSize - offset, (int) (top + defaultDraw.getIntrinsicHeight() * rate));
                    selectBottomDraw.draw(canvas);
                }
            } else {
                if (i < titleArr.length - 1) {
                    defaultDraw.setBounds(left - offset, top, left + spaceSize - offset, (int) (top + defaultDraw.getIntrinsicHeight() * rate));
                    defaultDraw.draw(canvas);
                } else {
                    defaultBottomDraw.setBounds(left - offset, top, left + spaceSize - offset, (int) (top + defaultDraw.getIntrinsicHeight() * rate));
                    defaultBottomDraw.draw(canvas);
                }
            }

            if (dateMap != null && dateMap.containsKey(i)) {
                // The date starts spaceSize to the right of the title's measured width.
                canvas.drawText(dateMap.get(i), bounds.width() + textLeft + spaceSize, top + bounds.height(), timePaint);
            }

            // 最后一项同时显示委托带看
            if (i == titleArr.length - 1 &&
                    mDetail != null && !TextUtils.isEmpty(mDetail.expectVisitDate)) {
                String title = "委托带看,预计到访";
                // bounds now holds this second title's size, so the date after it is placed after
                // this title, not after the row title.
                defaultPaint.getTextBounds(title, 0, title.length(), bounds);
                canvas.drawText(title, textLeft, top + textHeight + bounds.height() + axisSize, defaultPaint);
                canvas.drawText(DateUtils.StringToString(
                        mDetail.expectVisitDate, DateUtils.DateStyle.YYYY_MM_DD),
                        bounds.width() + textLeft + spaceSize, top + textHeight + bounds.height() + axisSize, defaultPaint);
            }
            // Rows are a fixed axisHeight apart, whatever the text size.
            top += axisHeight;
        }
    }

    /**
     * Rounds to the nearest pixel, while getSp below truncates.
     */
    private static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private static int getSp(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

}

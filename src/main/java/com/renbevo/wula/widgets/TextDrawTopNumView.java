/*
 * Extends a text view to paint a red badge with a white outline and a white count near the
 * top-right of its top compound drawable. setNumber stores the count and redraws. onDraw first
 * draws the normal text view, then the badge only when the count is positive and a top drawable is
 * set, showing DEFAULT_MAX above 99.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class TextDrawTopNumView extends AppCompatTextView {

    private static final String DEFAULT_MAX = "\u00b7\u00b7\u00b7";
    private Paint borderPaint; //边框画笔
    private TextPaint mTextPaint;
    private Paint paint;

    /**
     * DEFAULT_RADIUS is in dp and converted in init; BORDER_RADIUS is used as the outline stroke
     * width in pixels.
     */
    private static final int DEFAULT_RADIUS = 7;
    private static final int BORDER_RADIUS = 4;

    private int number;
    private int radius;

    public TextDrawTopNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A count of 0 means no badge until setNumber is called.
        number = 0;
        init(context);
    }

    public TextDrawTopNumView(Context context) {
        this(context, null);
    }

    public TextDrawTopNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.WHITE);
        // Badge text is 10 sp converted to pixels.
        mTextPaint.setTextSize(getTextSize(getResources(), 10));
        mTextPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the circle edge, so half of it falls outside the filled
        // circle.
        borderPaint.setStrokeWidth(BORDER_RADIUS);

        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        radius = dp2px(context, DEFAULT_RADIUS);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (number > 0) {
            // Index 1 of the compound drawables is the top one.
            Drawable drawable = getCompoundDrawables()[1];
            if (drawable != null) {
                // Badge center is half the width plus half the drawable width plus right padding;
                // for width 200, a 48 px drawable and padding 10 it is 134.
                int left = getMeasuredWidth() / 2 + drawable.getIntrinsicWidth() / 2 + getPaddingRight();
                int top = getPaddingTop() + radius / 2;
                // 特殊的气泡中心点
                float cx = left;
                float cy = top;
                // The outline is drawn first and the fill of the same radius covers its inner
                // half, leaving the outer half as the visible ring.
                canvas.drawCircle(cx, cy, radius, borderPaint);
                // 主体内部内容颜色
                canvas.drawCircle(cx, cy, radius, paint);
                // 文本
                String numberStr;
                if (number > 99) {
                    numberStr = DEFAULT_MAX;
                } else {
                    numberStr = String.valueOf(number);
                }

                // The count text is centered horizontally on the badge.
                float textLeft = cx - mTextPaint.measureText(numberStr) / 2;
                // The baseline sits below the center by 1.5 times the font's bottom metric.
                float textTop = (float) (cy + mTextPaint.getFontMetrics().bottom * 1.5);
                canvas.drawText(numberStr, textLeft, textTop, mTextPaint);
            }
        }
    }

    /**
     * 设置显示的数量
     * @param number 0 不显示 大于99显示··· 否则显示具体值
     */
    public void setNumber(int number) {
        // There is no range check; 0 or any negative count hides the badge.
        this.number = number;
        invalidate();
    }

    /**
     * dp转换为px
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    public static int getTextSize(Resources res, int sp) {
        // Without resources the sp value is returned unchanged as pixels.
        if (res != null) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
        }
        return sp;
    }

}

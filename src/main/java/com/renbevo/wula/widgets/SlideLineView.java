/*
 * Draws a horizontal slider whose rangeCount evenly spaced round ticks sit on a grey bar, with a
 * fixed label under each tick and a red knob that follows a drag and snaps to the nearest tick on
 * release. All sizes come from the view height: a one-shot pre-draw listener scales the radii and
 * bar height and fills slotPositions before the first frame, and onDraw, onTouchEvent,
 * updateCurrentIndex and setSlideIndex all read those positions. currentIndex and currentSlidingX
 * are the shared state. Moves change only the knob position; lifting the finger picks an index and
 * notifies the OnSlideListener when that index differs from the previous one.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renbevo.wula.utils.DensityUtils;

public class SlideLineView extends View {

    /** 刻度半径占高度比例 */
    private static final float DEFAULT_SLOT_RADIUS_PERCENT = 0.15f;
    /** 刻度块高度占高度比例 */
    private static final float DEFAULT_BAR_HEIGHT_PERCENT = 0.125f;
    /** 滑块显示大小 */
    private static final float DEFAULT_SLIDER_RADIUS_PERCENT = 0.225f;
    private static final int DEFAULT_PAINT_STROKE_WIDTH = 5;
    /**
     * Grey is used for the bar, ticks and unselected labels, and red for the knob and the selected
     * label.
     */
    private static final int DEFAULT_EMPTY_COLOR = Color.parseColor("#C3C3C3");
    private static final int DEFAULT_Fill_COLOR = Color.parseColor("#FF2320");
    /**
     * Height used by measureHeight for wrap_content, converted with the screen density; at density
     * 2 this is 112 px before padding and the extra 10 px are added.
     */
    private static final int DEFAULT_HEIGHT_IN_DP = 56;
    /** 布局大小*/
    private int layoutHeight;
    /** 刻度数量 */
    protected int rangeCount = 4;


    /** 滑动X方向坐标 */
    private float currentSlidingX = 0f;
    /** 滑块半径 */
    protected float radius;
    /** 刻度半径 */
    protected float slotRadius;
    /** 刻度块高度 */
    private int barHeight;
    /** 刻度块位置 */
    private float[] slotPositions;
    /** 刻度名称 */
    private String[] slotPositionsText;
    /** 绘图边界 */
    private Rect mBound;
    /** 当前选中 */
    private int currentIndex;
    /**
     * One paint serves the bar, the ticks and the knob, so onDraw sets its color before each part
     * and the drawing order matters.
     */
    private Paint mPaint;
    /** 刻度块事件监听 */
    private OnSlideListener listener;

    public SlideLineView(Context context) {
        this(context, null);
    }

    public SlideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Reads android:layout_height as a raw layout dimension, so wrap_content and match_parent come
     * back as their LayoutParams constants and measureHeight can tell them apart; with no attrs,
     * layoutHeight stays 0.
     */
    public SlideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            final TypedArray si = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.layout_height});
            try {
                layoutHeight = si.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            } finally {
                si.recycle();
            }
        }
        init(context);
    }

    /**
     * 初始化
     * @param context context环境
     */
    private void init(Context context) {
        // Being clickable makes View.onTouchEvent return true, which keeps MOVE and UP events
        // coming to this view, because onTouchEvent returns the superclass result.
        setClickable(true);
        setFocusable(true);
        // The array length is fixed to rangeCount here, and slotPositionsText must hold at least
        // rangeCount labels because onDraw indexes it per tick.
        slotPositions = new float[rangeCount];
        slotPositionsText = new String[]{"A", "B", "C", "D"};
        mPaint = new Paint();
        /* 提高绘制精度 */
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBound = new Rect();

        // 首次绘制前根据控件高度计算尺寸和刻度位置
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes sizes and tick positions computed once, before
                // the first draw; nothing else in this class recomputes them after a size change.
                getViewTreeObserver().removeOnPreDrawListener(this);
                updateRadius(getHeight());
                preComputeDrawingPosition();
                // Returning true lets the pending frame draw with the values just computed.
                return true;
            }
        });
        // This runs before the pre-draw callback, so preComputeDrawingPosition later places the
        // knob on tick 0 unless setSlideIndex changed it first.
        currentIndex = 0;
    }

    /**
     * 动态更新视图的大小
     * @param height
     */
    private void updateRadius(int height) {
        // With a height of 160 px, barHeight is 20, the knob radius 36 and the tick radius 24.
        barHeight = (int)(height * DEFAULT_BAR_HEIGHT_PERCENT);
        radius = height * DEFAULT_SLIDER_RADIUS_PERCENT;
        slotRadius = height * DEFAULT_SLOT_RADIUS_PERCENT;
    }

    /**
     * 计算刻度的位置
     */
    private void preComputeDrawingPosition() {
        // Each tick sits in the middle of an equal slice of the padded width; for a 400 px content
        // width, 4 ticks and no left padding, unitX is 100 and ticks land at 50, 150, 250 and 350,
        // with any remainder of the division dropped.
        int unitX = getWidthWithPadding() / rangeCount;
        int startX = getPaddingLeft() + unitX / 2;
        for (int index = 0; index < rangeCount; index++) {
            slotPositions[index] = startX;
            // The knob is placed on the currently selected tick.
            if (index == currentIndex) {
                currentSlidingX = startX;
            }
            startX += unitX;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidthWithPadding();
        int height = getHeightWithPadding();

        /* 滑块槽 */
        mPaint.setColor(DEFAULT_EMPTY_COLOR);
        // The bar is centered vertically inside the padded area; the shift by one halves the
        // height.
        int barCenterY = getPaddingTop() + (height >> 1);
        int halfHeight = barHeight >> 1;
        // The bar only spans from the first tick center to the last one, not the full width.
        canvas.drawRect(slotPositions[0], barCenterY - halfHeight,
                slotPositions[rangeCount - 1], barCenterY + halfHeight, mPaint);
        Paint tickPaint = new Paint();
        // Label size is 12 sp converted to pixels; a new paint is built on every draw.
        tickPaint.setTextSize(DensityUtils.sp2px(getContext(), 12f));
        tickPaint.setColor(DEFAULT_EMPTY_COLOR);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        // Bounds are measured once from the selected label and reused as the vertical offset for
        // every label, so all labels share one baseline.
        tickPaint.getTextBounds(slotPositionsText[currentIndex], 0,
                slotPositionsText[currentIndex].length(), mBound);
        /* 刻度及名称 */
        for (int index = 0; index < rangeCount; index++) {
            canvas.drawCircle(slotPositions[index], barCenterY, slotRadius, mPaint);
            // The selected label is skipped here and drawn last in red.
            if (index != currentIndex) {
                // Baseline is below the bar by its height plus the knob radius plus the text
                // height; with a bar center of 80, bar 20, radius 36 and text 24, it is 160.
                canvas.drawText(slotPositionsText[index], slotPositions[index],
                        barCenterY + barHeight + radius + mBound.height(), tickPaint);
            }
        }
        /* 滑动块 */
        mPaint.setColor(DEFAULT_Fill_COLOR);
        // currentSlidingX can sit between ticks while a drag is in progress.
        canvas.drawCircle(currentSlidingX, barCenterY, radius, mPaint);

        tickPaint.setColor(DEFAULT_Fill_COLOR);
        // The selected label stays under its tick, not under the dragged knob.
        canvas.drawText(slotPositionsText[currentIndex], slotPositions[currentIndex],
                barCenterY + barHeight + radius + mBound.height(), tickPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float X = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The knob only follows the finger strictly between the first and last tick;
                // outside that range it keeps its last position.
                if (X > slotPositions[0] && X < slotPositions[rangeCount - 1]) {
                    currentSlidingX = X;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The raw lift position may lie outside the bar; updateCurrentIndex clamps it by
                // snapping to the nearest tick, which is the first or last one.
                currentSlidingX = X;
                updateCurrentIndex();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Finds the tick closest to currentSlidingX by absolute distance; the strict comparison makes
     * ties go to the lower index. With ticks at 50, 150, 250, 350 and X = 210 the distances are
     * 160, 60, 40, 140, giving index 2; X = 100 is 50 from both of the first two ticks and gives
     * index 0.
     */
    private void updateCurrentIndex() {
        int index = 0;
        float deltaX = Float.MAX_VALUE;

        for (int i = 0; i < rangeCount; i++) {
            float distance = Math.abs(currentSlidingX - slotPositions[i]);
            if (distance < deltaX) {
                index = i;
                deltaX = distance;
            }
        }
        // The listener is called before currentIndex is updated, so getSlideIndex still returns
        // the old index inside the callback.
        if (index != currentIndex) {
            if (listener != null) {
                listener.onSlide(index);
            }
        }
        currentIndex = index;
        // Snaps the knob onto the chosen tick.
        currentSlidingX = slotPositions[index];
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }


    public int getHeightWithPadding() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    public int getWidthWithPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * EXACTLY returns the spec size. Otherwise the base is layoutHeight in pixels, 56 dp for
     * wrap_content or the current measured height for match_parent, plus vertical padding and 10
     * px. For wrap_content at density 3 with no padding this is 178, and AT_MOST 500 yields 178.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            // 布局高度加上下内边距及固定的额外空间
            int dim = layoutHeight;
            if (layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                dim = dpToPx(getContext(), DEFAULT_HEIGHT_IN_DP);
            } else if (layoutHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                dim = getMeasuredHeight();
            }
            int fixed = dim + getPaddingTop() + getPaddingBottom();
            int padding = 10;
            fixed += padding;
            switch (specMode) {
                // Any mode other than AT_MOST and UNSPECIFIED keeps the spec size.
                default:
                case MeasureSpec.EXACTLY:
                    specSize = specSize;
                    break;
                case MeasureSpec.AT_MOST:
                    specSize = Math.min(fixed, specSize);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    specSize = fixed;
                    break;
            }
        }
        return specSize;
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode != MeasureSpec.EXACTLY) {
            // Adds horizontal padding, 10 px and the knob diameter to the offered size; radius is
            // 0 until the first pre-draw. With non-negative padding this sum is never below
            // specSize, so AT_MOST yields the spec size itself.
            int fixed = specSize + getPaddingLeft() + getPaddingRight() + 10 + (int)(radius * 2);
            switch (specMode) {
                default:
                case MeasureSpec.EXACTLY:
                    specSize = specSize;
                    break;
                case MeasureSpec.AT_MOST:
                    specSize = Math.min(fixed, specSize);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    specSize = fixed;
                    break;
            }
        }
        return specSize;
    }

    static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 56 dp at density 1.5 gives 84 and 0.7 px fractions are dropped.
        return (int) (dp * scale);
    }



    /**
     * 获取当前选中位置
     * @return index at [0,rangeCount-1]
     */
    public int getSlideIndex() {
        return currentIndex;
    }

    /**
     * 设置滑块Index
     * @param index
     */
    public void setSlideIndex(int index) {
        // Valid indexes are 0 to rangeCount - 1.
        if (index < 0 || index >= rangeCount) {
            throw new IllegalArgumentException("Attempted to set index=" + index + " out of range ["
                    + "0,"
                    + rangeCount + "]");
        }
        // Unlike a touch, this does not call the listener; if it runs before the pre-draw
        // callback, that callback re-places the knob from currentIndex.
        currentIndex = index;
        currentSlidingX = slotPositions[currentIndex];
        invalidate();
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    /**
     * onSlide receives the new tick index and is fired only from updateCurrentIndex after a finger
     * lift.
     */
    public interface OnSlideListener {
        /**
         * 滑块发生改变回调事件
         * @param index new index
         */
        void onSlide(int index);
    }

}

/*
 * Draws a horizontal two-thumb range bar and turns the thumb positions into the numbers shown
 * under its two end slots. A one-shot pre-draw listener sizes the bar and thumbs from the laid-out
 * height and fixes the two track ends. onDraw then paints the grey track, the end slots with their
 * labels, and the red segment between the thumbs. Touch input picks the thumb nearer the finger,
 * moves it while the finger stays inside the track, and rewrites the labels through setTextNum.
 * setSeekRange and setValue set the scale and thumb positions from outside, and the getters read
 * the label strings back.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.renbevo.wula.utils.DensityUtils;

public class RangeSeekBar extends View {

    private static final int DEFAULT_HEIGHT_IN_DP = 68;
    private static final int DEFAULT_PAINT_STROKE_WIDTH = 5;

    private static final int DEFAULT_EMPTY_COLOR = Color.parseColor("#C3C3C3");
    private static final int DEFAULT_Fill_COLOR = Color.parseColor("#FF2320");
    private static final float DEFAULT_BAR_HEIGHT_PERCENT = 0.125f;
    private static final float DEFAULT_SLOT_RADIUS_PERCENT = 0.14f;
    private static final float DEFAULT_SLIDER_RADIUS_PERCENT = 0.18f;
    /**
     * Index into slotPositionsText used only to measure label height in onDraw; it is set to 0 in
     * init.
     */
    private int currentIndex;

    protected float radius;

    protected float slotRadius;
    protected int rangeCount = 2;
    /**
     * Pixel x of the track start (index 0) and track end (index 1), filled by
     * preComputeDrawingPosition.
     */
    private float[] slotPositions;
    private Paint mPaint;
    private Rect mBound;

    /**
     * Last arguments passed to setValue, kept so onDraw can apply them again once the track ends
     * are known.
     */
    private int maxValue, minValue;
    private boolean isSetData = false;

    /**
     * Number of value units across the whole track; setTextNum and setValue scale pixel offsets by
     * it.
     */
    protected int mMaxRmange = 100;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Pixel x of the second thumb; currentSlidingX is the first.
     */
    private float currentSlidingEndX;

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // layout_height is read so measureHeight can tell wrap_content (-2) and match_parent
            // (-1) from an exact pixel value. It stays wrap_content when attrs is null.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.layout_height
            });
            try {
                layoutHeight = ta.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            } finally {
                ta.recycle();
            }
        }
        init(context);
    }

    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int barHeight;
    private float currentSlidingX = 0;
    /**
     * Thumb dragged by the current gesture, 0 or 1, chosen on ACTION_DOWN; -1 until the first
     * touch.
     */
    private int moveSlot = -1;

    /**
     * Truncates toward zero; for example 68 dp at density 2.0 gives 136 px.
     */
    static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density);
    }

    private void init(Context context) {
        setClickable(true);
        setFocusable(true);
        slotPositions = new float[rangeCount];
        slotPositionsText = new String[]{"0", "不限"};
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBound = new Rect();

        // The listener removes itself, so sizes and ends are computed once, on the first draw
        // pass, when getWidth and getHeight hold laid-out values.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                updateRadius(getHeight());
                preComputeDrawingPosition();
                return true;
            }
        });
        this.currentIndex = 0;
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Sizes scale with view height; a height of 136 px gives barHeight 17, radius 24.48 and
     * slotRadius 19.04.
     */
    private void updateRadius(int height) {
        barHeight = (int) (DEFAULT_BAR_HEIGHT_PERCENT * height);
        radius = DEFAULT_SLIDER_RADIUS_PERCENT * height;
        slotRadius = DEFAULT_SLOT_RADIUS_PERCENT * height;
    }

    private String[] slotPositionsText;

    /**
     * Per instance, so each bar keeps its own two values.
     */
    private float leftX, rightX;

    /**
     * Leaves a margin of two thumb radii inside each end; radius is cast to int before doubling.
     * With width 600, no padding and radius 24.48, the ends are 48 and 552.
     */
    private void preComputeDrawingPosition() {
        int paddingEnd = getWidthWithPadding();
        int startPosition = getPaddingLeft() + (int) radius * 2;
        int stopPosition = paddingEnd - (int) radius * 2;
        leftX = startPosition;
        // Thumbs are reset to the ends only when setValue has not supplied positions.
        if (!isSetData) currentSlidingX = startPosition;
        // The first slot sits at the start, every following slot at the end
        for (int i = 0; i < rangeCount; ++i) {
            slotPositions[i] = i == 0 ? startPosition : stopPosition;
        }
        if (!isSetData) currentSlidingEndX = slotPositions[1];
        rightX = slotPositions[1];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If setValue ran before layout, leftX and rightX were 0 and both thumbs landed at 0.
        // Values are reapplied here once the ends are known, but only when min or max is
        // non-zero.
        if (isSetData) {
            if (minValue != 0 || maxValue != 0) {
                if (leftX != 0 && rightX != 0) {
                    if (currentSlidingX == 0 && currentSlidingEndX == 0) {
                        setValue(minValue, maxValue);
                    }
                }
            }
        }
        int heightWithoutPadding = getHeightWithPadding();
        mPaint.setColor(DEFAULT_EMPTY_COLOR);
        // Vertical centre of the bar inside the top and bottom padding.
        int barY = getPaddingTop() + (heightWithoutPadding >> 1);
        canvas.drawRect(slotPositions[0], barY - (barHeight >> 1), slotPositions[rangeCount - 1], barY + (barHeight >> 1), mPaint);
        Paint p = new Paint();
        p.setTextSize(DensityUtils.sp2px(getContext(), 12));
        p.setColor(DEFAULT_EMPTY_COLOR);
        p.setTextAlign(Paint.Align.CENTER);
        // Labels are drawn below the bar at barY + barHeight + radius + twice this text height.
        p.getTextBounds(slotPositionsText[currentIndex], 0, slotPositionsText[currentIndex].length(), mBound);
        for (int i = 0; i < rangeCount; ++i) {
            canvas.drawCircle(slotPositions[i], barY, slotRadius, mPaint);
            canvas.drawText(slotPositionsText[i], slotPositions[i], barHeight + barY + radius + mBound.height() * 2, p);
        }
        mPaint.setColor(DEFAULT_Fill_COLOR);
        // A thumb left outside the track, such as one placed before layout, snaps back to its own
        // end.
        if (currentSlidingX < slotPositions[0] || currentSlidingX > slotPositions[1]) currentSlidingX = slotPositions[0];
        if (currentSlidingEndX < slotPositions[0] || currentSlidingEndX > slotPositions[1]) currentSlidingEndX = slotPositions[1];
        canvas.drawCircle(currentSlidingX, barY, radius, mPaint);
        canvas.drawCircle(currentSlidingEndX, barY, radius, mPaint);
        // Thumbs may cross, so the filled segment is drawn from the smaller x to the larger.
        if (currentSlidingEndX - currentSlidingX > 0) {
            canvas.drawRect(currentSlidingX, barY - (barHeight >> 1), currentSlidingEndX, barY + (barHeight >> 1), mPaint);
        } else {
            canvas.drawRect(currentSlidingEndX, barY - (barHeight >> 1), currentSlidingX, barY + (barHeight >> 1), mPaint);
        }


    }

    private boolean minThumbPressed;

    private int mScaledTouchSlop;
    private float mDownMotionX;

    /**
     * A drag only starts when ACTION_DOWN lands within one thumb radius of the nearer thumb;
     * parents are then told not to intercept, so a scrolling container does not take the gesture.
     * The call to super still runs, and because the view is clickable it keeps receiving the rest
     * of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownMotionX = event.getX();
                moveSlot = getMoveSlot(mDownMotionX);
                minThumbPressed = isInThumbRange(mDownMotionX);
                if (!minThumbPressed) {
                    attemptClaimDrag(false);
                } else {
                    attemptClaimDrag(true);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                if (minThumbPressed) {
                    // Moves outside the open interval between the ends are ignored and the thumb
                    // stays where it was.
                    if (x > slotPositions[0] && x < slotPositions[1]) {
                        if (moveSlot == 0) {
                            currentSlidingX = x-slotRadius;
                        } else {
                            currentSlidingEndX = x+slotRadius;
                        }
                        setTextNum();
                        invalidate();
                    }
                }

            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Converts each thumb to a fraction of the track times mMaxRmange; with ends 48 and 552 and
     * mMaxRmange 100, x = 300 gives 252 / 504 * 100 = 50. With a seek range set, seekMinValue is
     * added and the result clamped to the range. Otherwise values round to the nearest ten by
     * adding 5 and dropping the remainder, so 47 becomes 50 and 44 becomes 40; a maximum of 96
     * rounds to 100 and shows "不限". Min and max are taken because the thumbs can cross.
     */
    private void setTextNum() {
        int leftNum = (int) (((currentSlidingX - slotPositions[0]) / (slotPositions[1] - slotPositions[0])) * mMaxRmange);
        int rightNum = (int) (((currentSlidingEndX - slotPositions[0]) / (slotPositions[1] - slotPositions[0])) * mMaxRmange);

        if (seekMaxValue > 0) {
            int min = Math.min(leftNum, rightNum) + seekMinValue;
            int max = Math.max(leftNum, rightNum) + seekMinValue;

            int minValue = min <= seekMinValue ? seekMinValue : min;
            int maxValue = max >= seekMaxValue ? seekMaxValue : max;
            slotPositionsText[0] = String.valueOf(minValue);
            slotPositionsText[1] = String.valueOf(maxValue);
        } else {
            int roundedMin = Math.min(leftNum, rightNum) + 5;
            roundedMin = roundedMin - (roundedMin % 10);
            if (roundedMin <= 0) {
                slotPositionsText[0] = "0";
            } else {
                slotPositionsText[0] = String.valueOf(roundedMin);

            }

            int roundedMax = Math.max(leftNum, rightNum) + 5;
            roundedMax = roundedMax - (roundedMax % 10);
            if (roundedMax >= mMaxRmange && roundedMax - Math.max(leftNum, rightNum) < 6) {
                slotPositionsText[1] = "不限";
            } else {
                slotPositionsText[1] = String.valueOf(roundedMax);
            }
        }
    }

    /**
     * Picks the thumb nearer to x; a tie, such as both thumbs at the same x, chooses slot 1.
     */
    private int getMoveSlot(float x) {
        int index = 0;
        if (Math.abs(currentSlidingX - x) < Math.abs(currentSlidingEndX - x)) {
            index = 0;
        } else {
            index = 1;
        }
        return index;
    }

    /**
     * Hit test against the thumb chosen by getMoveSlot, so moveSlot must be set first.
     */
    private boolean isInThumbRange(float x) {
        if (moveSlot == 0) {
            return Math.abs(x - currentSlidingX) <= radius;
        } else if (moveSlot == 1) {
            return Math.abs(x - currentSlidingEndX) <= radius;
        }
        return false;
    }

    /**
     * Passing true stops ancestors from intercepting the gesture; false hands that decision back
     * to them.
     */
    private void attemptClaimDrag(boolean b) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(b);
        }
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
     * EXACTLY keeps the spec size. Otherwise the desired height is the content height plus padding
     * plus 10 px for the stroke: wrap_content at density 2 gives 136 + 10 = 146, capped by an
     * AT_MOST size. match_parent reuses the height from the previous measure pass, which is 0 on
     * the first.
     */
    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int dHeight;
            if (layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                dHeight = dpToPx(getContext(), DEFAULT_HEIGHT_IN_DP);
            } else if (layoutHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                dHeight = getMeasuredHeight();
            } else /* any exact value */ {
                dHeight = layoutHeight;
            }
            int desired = dHeight + getPaddingTop() + getPaddingBottom() + DEFAULT_PAINT_STROKE_WIDTH * 2;
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(desired, height);
            } else /* unspecified */ {
                height = desired;
            }
        }
        return height;
    }

    /**
     * The desired width adds padding, stroke and thumb diameter to the spec size itself, so
     * AT_MOST resolves to the spec size.
     */
    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int desired = getPaddingLeft() + width + getPaddingRight() + DEFAULT_PAINT_STROKE_WIDTH * 2 + (int) (radius * 2);
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(desired, width);
            } else /* unspecified */ {
                width = desired;
            }
        }
        return width;
    }

    public void setMaxRange(int maxRange) {
        this.mMaxRmange = maxRange;
    }

    private int seekMinValue, seekMaxValue;

    /**
     * A positive maximum switches setTextNum to offset-and-clamp mode; the labels are reset to the
     * range ends but the thumbs are not moved. For example, (20, 80) gives mMaxRmange 60.
     */
    public void setSeekRange(int minValue, int maxValue) {
        this.seekMinValue = minValue;
        this.seekMaxValue = maxValue;
        mMaxRmange = maxValue - minValue;
        slotPositionsText[0] = String.valueOf(minValue);
        slotPositionsText[1] = String.valueOf(maxValue);
        invalidate();
    }

    public String getMinValue() {
        return slotPositionsText[0];
    }

    public String getMaxValue() {
        return slotPositionsText[1];
    }

    /**
     * Returns null when no seek range is set or when the label still shows the range minimum.
     */
    public String getStandardMinValue() {
        if (seekMaxValue == 0) return null;
        if (String.valueOf(seekMinValue).equals(slotPositionsText[0])) {
            return null;
        }
        return slotPositionsText[0];
    }

    public String getStandardMaxValue() {
        if (seekMaxValue == 0) return null;
        if (String.valueOf(seekMaxValue).equals(slotPositionsText[1])) {
            return null;
        }
        return slotPositionsText[1];
    }

    /**
     * Returns the pixel x of the track start, not a value on the scale.
     */
    public float getAbosuluteMinValue() {
        return slotPositions[0];
    }

    public float getAbosuluteMaxValue() {
        return slotPositions[1];
    }

    /**
     * Rounds to the nearest ten and places each thumb proportionally: with seekMinValue 0,
     * mMaxRmange 100 and ends 48 and 552, setValue(23, 67) gives 20 at x = 504 * 20 / 100 + 48 =
     * 148.8 and 70 at x = 400.8. A rounded maximum of 0 shows "不限" with the thumb at the end.
     */
    public void setValue(int minValue, int maxValue) {
        isSetData = true;
        this.minValue = minValue;
        this.maxValue = maxValue;
        int minV = minValue + 5;
        minV = minV - (minV % 10);
        slotPositionsText[0] = String.valueOf(minV);
        currentSlidingX = (rightX - leftX) * (minV - seekMinValue) / mMaxRmange + leftX;
        int maxV = maxValue + 5;
        maxV = maxV - (maxV % 10);
        if (maxV - seekMinValue >= mMaxRmange && maxV - maxV < 6 || maxV == 0) {
            slotPositionsText[1] = "不限";
            currentSlidingEndX = rightX;
        } else {
            slotPositionsText[1] = String.valueOf(maxV);
            currentSlidingEndX = (rightX - leftX) * (maxV - seekMinValue) / mMaxRmange + leftX;
        }
        invalidate();
    }
}

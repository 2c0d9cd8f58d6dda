/*
 * Draws a vertical strip of index letters beside a list and reports which letter the finger is
 * over. The strip's height is split into equal slots, one per entry of the fixed 27-entry array.
 * Both drawing and touch handling map positions through those slots. A touch stores its slot in
 * choose, and onDraw paints that slot in the touch colour until the finger lifts. A shorter list
 * passed to setLitterList leaves the lower slots empty.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renbevo.wula.R;

import java.util.Arrays;
import java.util.List;

/**
 * 字母索引
 *
 */
public class LetterVerticalView extends View {

    private static final String[] letters = {"#", "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public static final int DEFAULT_TEXT = Color.parseColor("#666666");

    public static final int DEFAULT_TOUCH = Color.parseColor("#FF2320");

    private onLetterTouchListener mTouchListener;

    private TextPaint paint;

    /**
     * Index of the highlighted letter, or -1 when nothing is touched.
     */
    private int choose;

    private int touchColor;

    private int normalColor;

    private List<String> letterList;

    public LetterVerticalView(Context context) {
        this(context, null);
    }

    public LetterVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterVerticalView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        paint = new TextPaint();
        choose = -1;
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.LetterVerticalView, defStyle, 0);
        normalColor = attributes.getColor(R.styleable.LetterVerticalView_lvv_normalColor, DEFAULT_TEXT);
        touchColor = attributes.getColor(R.styleable.LetterVerticalView_lvv_touchColor, DEFAULT_TOUCH);
        attributes.recycle();
        letterList = Arrays.asList(letters);
    }

    public void setTouchListener(onLetterTouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * A null list is ignored, and the current letters stay.
     */
    public void setLitterList(List<String> letterList) {
        if (letterList != null) {
            this.letterList = letterList;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (letterList == null) {
            return;
        }
        // Slot height comes from the fixed array length, not from the list in use: a 540 px view
        // gives 20 px slots.
        int singleHeight = height / letters.length;
        for (int index = 0; index < letterList.size(); index++) {
            paint.setColor(normalColor);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(24);
            if (index == choose) {
                paint.setColor(touchColor);
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letterList.get(index)) / 2;
            // The text baseline sits at the bottom of its slot, so index 2 in 20 px slots draws at
            // y = 60.
            float yPos = singleHeight * index + singleHeight;
            canvas.drawText(letterList.get(index), xPos, yPos, paint);
            // reset clears the touch colour and fake bold, so the next letter starts from the
            // normal style set at the top of the loop.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float yPos = event.getY();
        if (letterList == null) {
            return false;
        }
        // Maps the touch height to a slot: y = 110 on a 540 px view gives 110 / 540 × 27 = 5.5,
        // truncated to 5, the letter E.
        int index = (int) (yPos / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Lifting the finger clears the highlight.
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Fires only when the slot changes and lies inside the current list. Holding a
                // finger still does not repeat the callback, and touches above or below the strip
                // are dropped.
                if (choose != index && index >= 0 && index < letterList.size()) {
                    if (mTouchListener != null)
                        mTouchListener.onLetterTouch(letterList.get(index));
                    choose = index;
                    invalidate();
                }
                break;
        }
        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }

    public interface onLetterTouchListener {
        void onLetterTouch(String letter);
    }
}

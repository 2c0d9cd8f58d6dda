/*
 * Lays out a list of text tags as rounded boxes that flow left to right and wrap onto new rows,
 * with the text size, colors, corner radius, padding, spacing, fixed row height and line limit
 * read from styled attributes. Tags live in tagList and get their list position when added. The
 * add and set methods request a new layout, so onMeasure recomputes the wrapped height with the
 * same wrapping rule onDraw uses to place boxes. Each Tag can override its text color, background
 * color and corner radius, where a value of zero means the view default.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.renbevo.wula.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagView extends View {

    private static final String TAG = "TagView";

    /**text size default*/
    public static final int DEFAULT_TEXT_SP = 12;
    public static final String DEFAULT_TEXT_COLOR = "#999999";
    public static final String DEFAULT_BG_COLOR = "#F5F5F5";


    /**
     * The text paint is shared by all tags; onDraw switches its color per tag.
     */
    private TextPaint textPaint;
    private Paint backgroundPaint;

    private List<Tag> tagList = new ArrayList<>();

    private int textDefaultColor;
    private int tagDefaultBackground;
    /**标签圆角*/
    private int tagDefaultRadius;


    /**
     * Text size in pixels, from tag_fontSize or 12 sp.
     */
    private int textSize;
    /**水平间距*/
    private int marginHorizontal;
    /**垂直间距*/
    private int marginVertical;

    /**
     * tag 最外围与文本padding
     */
    private int tagPadding;

    /**
     * tag最大显示行
     * 0 为无限制
     */
    private int tagMaxLine;

    /**
     * tag固定高度
     */
    private int tagFixedHeight;


    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute has a fallback: the font size falls back to 12 sp in pixels and the
        // colors to the parsed hex defaults. The dimensions and max line fall back to 0, which
        // means no rounding, padding, spacing or line limit, and a row height taken from the font.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagView,
                defStyleAttr, 0);
        textSize = ta.getDimensionPixelOffset(R.styleable.TagView_tag_fontSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SP,
                        getResources().getDisplayMetrics()));
        textDefaultColor = ta.getColor(R.styleable.TagView_tag_fontColor,
                Color.parseColor(DEFAULT_TEXT_COLOR));
        tagDefaultBackground = ta.getColor(R.styleable.TagView_tag_bgColor,
                Color.parseColor(DEFAULT_BG_COLOR));
        tagDefaultRadius = ta.getDimensionPixelOffset(R.styleable.TagView_tag_cornerRadius, 0);
        tagMaxLine = ta.getInt(R.styleable.TagView_tag_maxLine, 0);
        tagPadding = ta.getDimensionPixelOffset(R.styleable.TagView_tag_padding, 0);
        marginHorizontal = ta.getDimensionPixelOffset(R.styleable.TagView_tag_marginHorizontal, 0);
        marginVertical = ta.getDimensionPixelOffset(R.styleable.TagView_tag_marginVertical, 0);
        tagFixedHeight = ta.getDimensionPixelOffset(R.styleable.TagView_tag_height, 0);
        ta.recycle();

        // Must run after the attributes are read, because the paints take textSize and the default
        // background.
        init(context);
    }

    private void init(Context context) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(tagDefaultBackground);
    }

    public void addTag(Tag tag) {
        // Position equals the current size, so positions stay consecutive from 0 across appends.
        tag.setPosition(tagList.size());
        tagList.add(tag);
        requestLayout();
        invalidate();
    }

    public void addTagList(List<Tag> list) {
        // Numbering continues from the current size; with 3 tags already present, two added tags
        // get 3 and 4.
        int position = tagList.size();
        for (Tag tag : list) {
            tag.setPosition(position);
            position++;
        }
        tagList.addAll(list);
        requestLayout();
        invalidate();
    }

    public void setTagList(List<Tag> list) {
        tagList.clear();
        // The given tags are renumbered from 0 before replacing the list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPosition(i);
        }
        tagList.addAll(list);
        requestLayout();
    }

    public void setTagData(String... data) {
        setTagData(Arrays.asList(data));
    }

    public void setTagData(List<String> data) {
        tagList.clear();
        for (int i = 0; i < data.size(); i++) {
            // Each string becomes a Tag with no overrides, so it is drawn with the view defaults.
            Tag tag = new Tag(data.get(i));
            tag.setPosition(i);
            tagList.add(tag);
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return tagList.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always taken from the spec, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // The do-while(false) block lets break skip the rest: an empty list measures 0, and a
            // line limit of 1 measures a single row.
            do {
                if (tagList.size() <= 0) {
                    measureHeight = 0;
                    break;
                }
                // A single row is the fixed height, or the font height when no fixed height is
                // set.
                measureHeight = tagFixedHeight;
                if (measureHeight == 0) {
                    measureHeight = getFontHeight(textPaint);
                }
                if (tagMaxLine == 1) {
                    break;
                }
                float lineWidth = 0;
                int line = 0;
                for (Tag text : tagList) {
                    float textWidth = textPaint.measureText(text.tag.toString()) + tagPadding * 2;
                    lineWidth += textWidth + marginHorizontal;
                    if (lineWidth - marginHorizontal > width) {
                        // Once the row count reaches tagMaxLine, counting stops; with a limit of
                        // 2, the first wrap sets line to 1 and the second one breaks.
                        if (isLimitLine() && line + 1 >= tagMaxLine) {
                            break;
                        }
                        line++;
                        lineWidth = textWidth + marginHorizontal;
                    }
                }
                int textHeight;
                if (tagFixedHeight > 0) {
                    textHeight = tagFixedHeight;
                } else {
                    textHeight = getFontHeight(textPaint);
                }
                measureHeight = (line * (textHeight + marginVertical) + textHeight);
            } while (false);
        }
        Log.e(TAG, "onMeasure Height = " + measureHeight);
        setMeasuredDimension(width, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Log.e(TAG, "onDraw " + getMeasuredHeight());
        int width = getMeasuredWidth();
        // Row height, the same value onMeasure uses.
        int unit = tagFixedHeight == 0 ? getFontHeight(textPaint) : tagFixedHeight;
        int positionX = 0;
        int positionY = 0;
        for (Tag text : tagList) {
            // A tag color of 0 always falls back to the default, and the paint is only recolored
            // when its color differs.
            if (text.textColor != 0 && textPaint.getColor() != text.textColor) {
                textPaint.setColor(text.textColor);
            } else if (text.textColor == 0 && textPaint.getColor() != textDefaultColor) {
                textPaint.setColor(textDefaultColor);
            }
            float textWidth = textPaint.measureText(text.tag.toString()) + tagPadding * 2;
            // A box wraps when it would pass the width. Drawing stops at the first overflow only
            // when tagMaxLine is 1; for other limits every overflow starts a new row here, and the
            // row count is capped only in onMeasure.
            if (positionX + textWidth > width) {
                if (isLimitLine() && 1 >= tagMaxLine) {
                    break;
                }
                positionX = 0;
                positionY = positionY + marginVertical + unit;
            }
            // Box from positionX across the text width plus padding, one row high.
            RectF textRect = new RectF();
            textRect.left = positionX;
            textRect.top = positionY;
            textRect.right = positionX + textWidth;
            textRect.bottom = positionY + unit;
            // The advance includes the horizontal spacing, and the cast drops fractional pixels.
            positionX = (int) (positionX + textWidth + marginHorizontal);

            if (text.backgroundColor != 0) {
                backgroundPaint.setColor(text.backgroundColor);
            } else {
                backgroundPaint.setColor(tagDefaultBackground);
            }
            // A radius of 0 on the tag means the view default.
            int radius = text.radius != 0 ? text.radius : tagDefaultRadius;
            canvas.drawRoundRect(textRect, radius, radius, backgroundPaint);
            // Baseline at centerY - (top + bottom) / 2 centers the font box in the row; with
            // centerY 20, top -30 and bottom 8 the baseline is 31.
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // 文本在标签内垂直居中
            canvas.drawText(text.tag.toString(), textRect.left + tagPadding,
                    textRect.centerY() - (metrics.top + metrics.bottom) / 2,
                    textPaint);
        }
    }

    /**
     * Only a positive tagMaxLine limits the rows.
     */
    private boolean isLimitLine() {
        return tagMaxLine > 0;
    }

    /**
     * Font height is descent minus ascent rounded up; it is the row height when no fixed height is
     * set.
     */
    private int getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);

    }

    private int getTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), 0, text.toString().length(), rect);
        return rect.height();
    }

    private static int sp2Px(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().
                getDisplayMetrics());
    }

    private static int dp2Px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().
                getDisplayMetrics());
    }

    /**
     * tag实体类 {@link TagView.Tag}
     */
    public static class Tag {
        // tag 内容
        public CharSequence tag;

        /**index*/
        private int position;
        /**text color*/
        private int textColor;
        /**background color*/
        private int backgroundColor;
        /**background radius*/
        private int radius;

        /**
         * All other fields start at 0, which means the view defaults are used.
         */
        public Tag(CharSequence tag) {
            this.tag = tag;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Only TagView sets positions, when tags are added or replaced.
         */
        private void setPosition(int position) {
            this.position = position;
        }

        public int getTextColor() {
            return textColor;
        }

        /**
         * The setters return this, so calls chain, as in new
         * Tag("x").setTextColor(c).setRadius(8).
         */
        public Tag setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public int getRadius() {
            return radius;
        }

        public Tag setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public int getBackground() {
            return backgroundColor;
        }

        public Tag setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }
    }
}

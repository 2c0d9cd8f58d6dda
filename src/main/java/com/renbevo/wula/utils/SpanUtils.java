/*
 * Chainable builder that is itself the SpannableStringBuilder. Each append records where its text
 * starts in mStart. Every style setter then spans from mStart to the current end, so styles must
 * be set after the append they belong to. create pushes the text into the TextView bound by with,
 * and turns on link handling if a click span was added.
 */
package com.renbevo.wula.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * 富文本拼接：append开始一段新文字，之后的set方法作用于最近一段，create返回拼好的文字（with绑定的TextView同时显示）
 */
public class SpanUtils extends SpannableStringBuilder {

    private TextView mTextView;
    /**
     * Start of the latest segment; styles applied afterwards cover mStart..length().
     */
    private int mStart;
    /**
     * Records that a ClickableSpan exists, so create knows to turn on LinkMovementMethod.
     */
    private boolean hasClick;

    public SpanUtils() {
    }

    public static SpanUtils with(TextView textView) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.mTextView = textView;
        return spanUtils;
    }

    @Override
    public SpanUtils append(CharSequence text) {
        mStart = length();
        // Null becomes empty text, so a following setter spans zero characters.
        super.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils appendLine(CharSequence text) {
        append(text);
        // The newline goes through super, so mStart stays at the text and styles set next also
        // cover the newline.
        super.append("\n");
        return this;
    }

    /**
     * 追加宽度为size像素的空白
     */
    public SpanUtils appendSpace(final int size) {
        // A single space serves as the placeholder character. The ReplacementSpan below reports
        // size pixels as its width and draws nothing.
        append(" ");
        applySpan(new ReplacementSpan() {
            @Override
            public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            }
        });
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return applySpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return applySpan(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setBold() {
        return applySpan(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        hasClick = true;
        return applySpan(clickSpan);
    }

    private SpanUtils applySpan(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this style.
        setSpan(span, mStart, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils create() {
        if (mTextView != null) {
            if (hasClick) {
                // A ClickableSpan only receives taps when the TextView uses a LinkMovementMethod.
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mTextView.setText(this);
        }
        return this;
    }
}

/*
 * Shows a body text that collapses to six lines with a toggle link beneath it when the text is
 * longer. The expanded state of each list position is kept in a SparseBooleanArray that the caller
 * supplies. setText stores the array and position, sets a relayout flag and requests layout.
 * onMeasure then measures the text unclamped and reads its line count; only when it exceeds six
 * does it apply the clamp, show the toggle and measure again. A click flips the stored state and
 * runs the same relayout path.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开收起的文本：超过 6 行时折叠并显示“全文/收起”，展开状态按列表位置记在 SparseBooleanArray 中
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 6;

    private TextView mTvContent;
    private TextView mTvToggle;
    private SparseBooleanArray mExpandArray;
    private int mPosition;
    /**
     * Set by setText and onClick. onMeasure clears it before doing the line-count pass, so later
     * measures just defer to LinearLayout.
     */
    private boolean mRelayout;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvContent = new TextView(context);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvContent.setTextColor(Color.parseColor("#333333"));
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTvToggle = new TextView(context);
        mTvToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvToggle.setTextColor(Color.parseColor("#576B95"));
        mTvToggle.setPadding(0, 8, 0, 8);
        mTvToggle.setVisibility(GONE);
        mTvToggle.setOnClickListener(this);
        addView(mTvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text, SparseBooleanArray expandArray, int position) {
        mExpandArray = expandArray;
        mPosition = position;
        mRelayout = true;
        mTvContent.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        mTvToggle.setVisibility(GONE);
        // Clears any earlier clamp so that getLineCount reflects the full text rather than the six
        // lines of a previous collapse.
        mTvContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text of six lines or fewer keeps the toggle hidden, and the single measurement stands.
        if (mTvContent.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        // A null array, or a position with no entry, counts as collapsed.
        boolean expanded = mExpandArray != null && mExpandArray.get(mPosition, false);
        if (!expanded) {
            mTvContent.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mTvToggle.setText(expanded ? "收起" : "全文");
        mTvToggle.setVisibility(VISIBLE);
        // A second pass is needed because the clamp and the now-visible toggle change the height
        // measured above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (mExpandArray != null) {
            // Toggles the entry for this position. With no array, the click only redoes the layout
            // with the state unchanged.
            mExpandArray.put(mPosition, !mExpandArray.get(mPosition, false));
        }
        mRelayout = true;
        requestLayout();
    }
}

/*
 * Extends the AppCompat Toolbar so its title shows in a centred, single-line text view instead of
 * the built-in title. The constructor reads the title colour. It also sets a default navigation
 * icon when the attributes give none, and a default background when none is set. The text view is
 * created on the first setTitle call. It is removed and dropped on detach, so the next setTitle
 * builds a fresh one.
 */
package com.renbevo.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.renbevo.base.R;

public class ToolbarExtend extends Toolbar {
    private static final int TITLE_COLOR_DEFAULT = Color.parseColor("#333333");
    private AppCompatTextView centerTitleView;
    private int titleColor;

    public ToolbarExtend(Context context) {
        this(context, null);
    }

    public ToolbarExtend(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public ToolbarExtend(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        // Kept in a field so a title view created later picks up this colour.
        titleColor = typedArray.getColor(R.styleable.Toolbar_titleTextColor, TITLE_COLOR_DEFAULT);
        if (!typedArray.hasValue(R.styleable.Toolbar_navigationIcon)) {
            setNavigationIcon(R.drawable.ic_arrow_left);
        }
        typedArray.recycle();
        if (getBackground() == null){
            setBackgroundResource(R.drawable.bg_toolbar);
        }
    }

    /**
     * Does not call the Toolbar's own setTitle, so only the centred view shows the text.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (centerTitleView == null) {
            createCenterText();
        }
        if (centerTitleView != null) {
            centerTitleView.setText(title);
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        // Stored even before the view exists, so createCenterText applies it when it builds the
        // view.
        titleColor = color;
        if (centerTitleView != null) {
            centerTitleView.setTextColor(color);
        }
    }

    private void createCenterText() {
        if (centerTitleView == null) {
            centerTitleView = new AppCompatTextView(getContext());
            centerTitleView.setTextSize(18);
            centerTitleView.setSingleLine();
            centerTitleView.setEllipsize(TextUtils.TruncateAt.END);
            // A colour value of 0 (fully transparent) counts as unset and falls back to the
            // default title colour.
            if (titleColor == 0) {
                centerTitleView.setTextColor(TITLE_COLOR_DEFAULT);
            } else {
                centerTitleView.setTextColor(titleColor);
            }
            final LayoutParams lp = generateDefaultLayoutParams();
            lp.gravity = Gravity.CENTER;
            addView(centerTitleView, lp);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (centerTitleView != null && indexOfChild(centerTitleView) != -1) {
            removeView(centerTitleView);
        }
        // Cleared so a later setTitle rebuilds the view; the previous title text is not carried
        // over.
        centerTitleView = null;
    }
}

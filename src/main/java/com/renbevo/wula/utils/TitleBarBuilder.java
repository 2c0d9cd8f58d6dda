/*
 * Wraps the shared title bar views in an activity's layout. The constructor looks up each view
 * once by id and makes the left icon finish the activity; the chained setters then change text,
 * colours, icons and listeners. Any view missing from the layout is null, and its setters do
 * nothing. The right side shows either text or an image, and setting one hides the other.
 */
package com.renbevo.wula.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.renbevo.wula.R;

/**
 * 通用标题栏（布局中include的title_bar）：左边返回、中间标题、右边文字或图片按钮
 */
public class TitleBarBuilder {

    private final View titleBar;
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;

    /**
     * Must run after the activity's content view is set; otherwise every lookup returns null.
     */
    public TitleBarBuilder(final Activity activity) {
        titleBar = activity.findViewById(R.id.title_bar);
        ivLeft = activity.findViewById(R.id.title_left_imageview);
        tvTitle = activity.findViewById(R.id.title_middle_textview);
        tvRight = activity.findViewById(R.id.title_right_textview);
        ivRight = activity.findViewById(R.id.title_right_imageview);
        if (ivLeft != null) {
            // Default back action; setLeftListener and the setters built on it replace it.
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public TitleBarBuilder setNormalTitle(String title) {
        if (tvTitle != null) tvTitle.setText(title);
        return this;
    }

    public TitleBarBuilder setNormalTitle(String title, View.OnClickListener leftListener) {
        setNormalTitle(title);
        // Replaces the default finish action with leftListener.
        return setLeftListener(leftListener);
    }

    public TitleBarBuilder setTitleTextColor(int color) {
        if (tvTitle != null) tvTitle.setTextColor(color);
        return this;
    }

    public TitleBarBuilder setTitleBarBgColor(int color) {
        if (titleBar != null) titleBar.setBackgroundColor(color);
        return this;
    }

    public TitleBarBuilder setTitleBarElevation(float elevation) {
        // ViewCompat does nothing on versions without elevation support instead of failing.
        if (titleBar != null) ViewCompat.setElevation(titleBar, elevation);
        return this;
    }

    public TitleBarBuilder setLeftImageRes(int resId) {
        if (ivLeft != null) ivLeft.setImageResource(resId);
        return this;
    }

    public TitleBarBuilder setLeftListener(View.OnClickListener listener) {
        if (ivLeft != null) ivLeft.setOnClickListener(listener);
        return this;
    }

    public TitleBarBuilder setLeftResAndListener(int resId, View.OnClickListener listener) {
        setLeftImageRes(resId);
        return setLeftListener(listener);
    }

    public TitleBarBuilder setRightTxtAndListener(String text, View.OnClickListener listener) {
        if (tvRight != null) {
            // Visibility is set explicitly, so calling this after setRightResAndListener switches
            // back to text.
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
            tvRight.setOnClickListener(listener);
        }
        // Hides the image so only one right-side control shows.
        if (ivRight != null) ivRight.setVisibility(View.GONE);
        return this;
    }

    public TitleBarBuilder setRightResAndListener(int resId, View.OnClickListener listener) {
        if (ivRight != null) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(resId);
            ivRight.setOnClickListener(listener);
        }
        // The same switch in reverse: the text is hidden when the image is used.
        if (tvRight != null) tvRight.setVisibility(View.GONE);
        return this;
    }

    public TitleBarBuilder build() {
        // Returns the same instance; every change was already applied by the setters.
        return this;
    }
}

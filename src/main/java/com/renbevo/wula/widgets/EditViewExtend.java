/*
 * EditText with a clear icon in the right compound drawable slot. Both the text watcher and the
 * focus change handler attach the icon only while the field has focus and text. A tap released
 * inside the right padding area clears the text. setClearVisible attaches or detaches the stored
 * drawable and keeps the other three compound drawables in place.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有内容且获得焦点时显示右侧清除图标，点击清空
 */
public class EditViewExtend extends AppCompatEditText implements TextWatcher {

    private Drawable mClearDrawable;

    public EditViewExtend(Context context) {
        this(context, null);
    }

    public EditViewExtend(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditViewExtend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable. One set in XML is used; otherwise the system clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (getTextSize() * 1.2f);
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        // The icon is 1.2 times the text size, so 30 px text gives a 36 px icon.
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        setClearVisible(false);
    }

    private void setClearVisible(boolean visible) {
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawables(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires only when the icon is showing and the release falls right of width -
        // totalPaddingRight, the strip where the right drawable sits.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Clearing fires onTextChanged, which hides the icon again; returning true consumes
            // the touch.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even if text remains.
        setClearVisible(focused && length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

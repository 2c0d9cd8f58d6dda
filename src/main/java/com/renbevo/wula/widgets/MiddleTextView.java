/*
 * Centers the text together with its start and end compound drawables as one block. onDraw
 * measures the width of that block and switches gravity so the text sits against the drawable
 * side. It then shifts the canvas by half of the remaining free space.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字与左/右图标作为整体居中显示的 TextView
 */
public class MiddleTextView extends AppCompatTextView {

    public MiddleTextView(Context context) {
        this(context, null);
    }

    public MiddleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MiddleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] ds = getCompoundDrawablesRelative();
        // Only the relative start (index 0) and end (index 2) drawables are considered. With
        // neither present, plain drawing is used.
        if (ds[0] == null && ds[2] == null) {
            super.onDraw(canvas);
            return;
        }
        // Body width is the text width plus, for each drawable present, its intrinsic width and
        // the drawable padding. For example, 100 px of text and a 24 px icon with 8 px padding
        // give 132.
        float bodyWidth = getPaint().measureText(getText().toString());
        for (int i = 0; i <= 2; i += 2) {
            if (ds[i] != null) {
                bodyWidth += ds[i].getIntrinsicWidth() + getCompoundDrawablePadding();
            }
        }
        // This is half of the leftover content width. With 300 px available and a 132 px body it
        // is 84.
        float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
        // 只有左图标时文字靠左后整体右移，有右图标时文字靠右后整体左移
        boolean startOnly = ds[2] == null;
        int gravity = (startOnly ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
        // Gravity is set only when it differs, so repeated draws do not keep resetting it.
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
        canvas.save();
        // Start-gravity content moves right by the offset and end-gravity content moves left by
        // it, which lands the block in the middle.
        canvas.translate(startOnly ? offset : -offset, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}

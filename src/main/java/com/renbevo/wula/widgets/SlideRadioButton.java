/*
 * A radio button that reads a custom text attribute from XML when it is created; the two shorter
 * constructors chain into the three-argument one, so every creation path reads that attribute.
 */
package com.renbevo.wula.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renbevo.wula.R;

/**
 * 自定义说明：滑杆RadioButton
 */
public class SlideRadioButton extends androidx.appcompat.widget.AppCompatRadioButton {
    private String text;
    private String title;

    private int textNormalColor;
    private int circleNormalColor;
    private int textCheckColor;
    private int circleCheckColor;

    public SlideRadioButton(Context context) {
        this(context,null);
    }

    public SlideRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SlideRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideRadioButton);
        // text is null when the attribute is unset.
        text = ta.getString(R.styleable.SlideRadioButton_srb_text);
        // The TypedArray is recycled right after the read, which returns it to the shared pool; it
        // must not be read after this line.
        ta.recycle();

    }
}

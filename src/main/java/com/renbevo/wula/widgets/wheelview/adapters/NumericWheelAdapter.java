/*
 * Wheel adapter listing the integers from minValue to maxValue inclusive, each as its decimal
 * string, in default TextViews at fixed size 18.
 */
package com.renbevo.wula.widgets.wheelview.adapters;

import android.content.Context;

/**
 * 数字滚轮：minValue 到 maxValue（含）
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private static final int TEXT_SIZE = 18;

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, 0, 0, -1, TEXT_SIZE, TEXT_SIZE);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Example: 1 to 12 gives 12 items, and index 0 shows "1".
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return String.valueOf(minValue + index);
    }
}

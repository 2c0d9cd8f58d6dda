/*
 * Full-width dialog at the bottom of the screen, with cancel and confirm buttons and a horizontal
 * container of wheels. Subclasses call addWheel to append WheelViews showing 5 items each. Confirm
 * calls onSure and then dismisses; cancel only dismisses. ListTextAdapter shows any list's
 * elements as text.
 */
package com.renbevo.wula.widgets.wheelview.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.wheelview.adapters.AbstractWheelTextAdapter;
import com.renbevo.wula.widgets.wheelview.views.WheelView;

import java.util.List;

/**
 * 底部滚轮选择框：取消/确定两个按钮，下方横排若干滚轮，确定时由子类回传所选值
 */
abstract class WheelBaseDialog extends Dialog {

    private LinearLayout mContainer;

    WheelBaseDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.wheel_dialog_picker);
        // The layout must contain this container, or addWheel has nowhere to add.
        mContainer = findViewById(R.id.wheel_container);
        findViewById(R.id.wheel_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.wheel_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
                dismiss();
            }
        });
        // Sets gravity and size on the window so the dialog sits at the bottom across the full
        // width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected WheelView addWheel(AbstractWheelTextAdapter adapter, int currentItem) {
        WheelView wheel = new WheelView(getContext());
        wheel.setVisibleItems(5);
        // The adapter must come before setCurrentItem, which ignores any index while the wheel has
        // no items.
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(currentItem);
        // Zero width with weight 1 splits the width equally among the wheels.
        mContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** 点击确定 */
    protected abstract void onSure();

    /** 以列表元素的 toString 为文字的适配器 */
    static class ListTextAdapter extends AbstractWheelTextAdapter {
        private final List<?> list;

        ListTextAdapter(Context context, List<?> list) {
            // -1 for currentIndex with equal sizes makes every item size 16.
            super(context, 0, 0, -1, 16, 16);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            // A null list gives no items.
            return list == null ? 0 : list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // A null element shows as the text "null".
            return String.valueOf(list.get(index));
        }
    }
}

/*
 * Assigns MoneyDialog's two view fields from a source view and sets them back to null in unbind.
 * The one-argument constructor searches the dialog window's decor view, so the content view must
 * be set first. No click listeners are attached here.
 */
package com.renbevo.wula.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class MoneyDialog_ViewBinding implements Unbinder {
    private MoneyDialog target;

    public MoneyDialog_ViewBinding(MoneyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoneyDialog_ViewBinding(MoneyDialog target, View source) {
        this.target = target;

        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.dialog_tv_red_packet_money, "field 'mTvMoney'", TextView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.dialog_btn_red_packet_see, "field 'btnRight'", Button.class);
    }

    @Override
    public void unbind() {
        MoneyDialog target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMoney = null;
        target.btnRight = null;
    }
}

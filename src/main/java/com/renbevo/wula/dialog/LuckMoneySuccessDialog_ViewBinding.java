/*
 * Connects LuckMoneySuccessDialog's annotated fields and click handler to views found under a
 * source view, and undoes that link in unbind. The one-argument constructor uses the dialog
 * window's decor view as the source, so the content view must already be set. Both buttons call
 * the dialog's onClick through DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.renbevo.wula.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class LuckMoneySuccessDialog_ViewBinding implements Unbinder {
    private LuckMoneySuccessDialog target;

    private View view7f0901b7;
    private View view7f0901b8;

    public LuckMoneySuccessDialog_ViewBinding(LuckMoneySuccessDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LuckMoneySuccessDialog_ViewBinding(final LuckMoneySuccessDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.dialog_tv_red_packet_money, "field 'mTvMoney'", TextView.class);
        target.tvAccurate = Utils.findRequiredViewAsType(source, R.id.tv_money_accurate, "field 'tvAccurate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_btn_red_packet_konw, "method 'onClick'");
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_btn_red_packet_see, "method 'onClick'");
        view7f0901b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LuckMoneySuccessDialog target = this.target;
        // unbind may run only once: target is cleared first, and a second call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMoney = null;
        target.tvAccurate = null;

        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f0901b8.setOnClickListener(null);
        view7f0901b8 = null;
    }
}

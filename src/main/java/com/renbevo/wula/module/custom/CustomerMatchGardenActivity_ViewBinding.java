/*
 * Connects the activity's views to its fields and routes clicks on back, confirm and expand to its
 * single onClick, which branches on view id. The one-argument constructor uses the window's decor
 * view as the lookup root. The three clickable views are kept so unbind can detach their
 * listeners; unbind clears target first, so calling it twice throws IllegalStateException.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.MiddleTextView;

public class CustomerMatchGardenActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null marks the bindings as released.
     */
    private CustomerMatchGardenActivity target;

    /**
     * Kept only so unbind can remove the click listeners; back and confirm have no activity field.
     */
    private View viewIvBack;
    private View viewBtnExpand;
    private View viewBtnSure;

    public CustomerMatchGardenActivity_ViewBinding(CustomerMatchGardenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerMatchGardenActivity_ViewBinding(final CustomerMatchGardenActivity target, View source) {
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerViewHistory'", RecyclerView.class);
        target.tvGardenName = Utils.findRequiredViewAsType(source, R.id.tv_garden_name, "field 'tvGardenName'", TextView.class);
        // Expand is looked up once as a plain View to attach the listener, then cast to
        // MiddleTextView for the activity field.
        view = Utils.findRequiredView(source, R.id.btn_expand, "field 'btnExpand' and method 'onClick'");
        target.btnExpand = Utils.castView(view, R.id.btn_expand, "field 'btnExpand'", MiddleTextView.class);
        viewBtnExpand = view;
        // The debouncing listener drops rapid repeat taps before forwarding to the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the views can still be cleared on
        // the activity.
        CustomerMatchGardenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.recyclerView = null;
        target.recyclerViewHistory = null;
        target.tvGardenName = null;
        target.btnExpand = null;
        target.tvSurname = null;
        target.tvLevel = null;
        target.tvName = null;
        target.tvInfo = null;

        // Listeners are detached so the views no longer hold the activity through the click
        // callbacks.
        viewBtnExpand.setOnClickListener(null);
        viewBtnExpand = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
    }
}

/*
 * Connects TakeCasePwdActivity to its layout. The constructor assigns the password grid and the
 * reminder text, and wires the confirm button to onClick through a debouncing listener without
 * storing the button in the activity. unbind clears those fields and the listener, and throws if
 * it is called twice.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.renbevo.wula.R;

public class TakeCasePwdActivity_ViewBinding implements Unbinder {
    private TakeCasePwdActivity target;

    private View mOkView;

    public TakeCasePwdActivity_ViewBinding(TakeCasePwdActivity target) {
        // Uses the window's decor view as the root for the lookups below.
        this(target, target.getWindow().getDecorView());
    }

    public TakeCasePwdActivity_ViewBinding(final TakeCasePwdActivity target, View source) {
        this.target = target;

        View view;
        target.mGswView = Utils.findRequiredViewAsType(source, R.id.cp_gswView, "field 'mGswView'", GridPasswordView.class);
        target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.cp_tv_remind, "field 'mTvRemind'", TextView.class);
        // Only the view reference is kept here, because the activity has no field for this button;
        // unbind needs it to detach the listener.
        view = Utils.findRequiredView(source, R.id.cp_setpwd_ok, "method 'onClick'");
        mOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        TakeCasePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGswView = null;
        target.mTvRemind = null;

        mOkView.setOnClickListener(null);
        mOkView = null;
    }
}

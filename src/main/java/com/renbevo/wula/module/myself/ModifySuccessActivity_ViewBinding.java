/*
 * Binds ModifySuccessActivity's two text views and sends taps on the first one to its onClick. The
 * clickable view is looked up once and cast for the field. It is also kept in
 * mTvModifySucToMyselfCenterView so that unbind can detach its listener before nulling everything.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class ModifySuccessActivity_ViewBinding implements Unbinder {
    private ModifySuccessActivity target;

    /**
     * A raw reference to the button. unbind nulls the activity's field first, so this copy is what
     * it uses to remove the listener.
     */
    private View mTvModifySucToMyselfCenterView;

    @UiThread
    public ModifySuccessActivity_ViewBinding(ModifySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifySuccessActivity_ViewBinding(final ModifySuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView split the lookup so that one view serves as both field and
        // click source. Each throws if the id is missing or the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.m_tv_modify_suc_to_myself_center, "field 'mTvModifySucToMyselfCenter' and method 'onClick'");
        target.mTvModifySucToMyselfCenter = Utils.castView(view, R.id.m_tv_modify_suc_to_myself_center, "field 'mTvModifySucToMyselfCenter'", TextView.class);
        mTvModifySucToMyselfCenterView = view;
        // Debouncing drops a click that follows another in quick succession, so finish runs once
        // per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.modify_tv_mobile, "field 'mTvMobile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvModifySucToMyselfCenter = null;
        target.mTvMobile = null;

        mTvModifySucToMyselfCenterView.setOnClickListener(null);
        mTvModifySucToMyselfCenterView = null;
    }
}

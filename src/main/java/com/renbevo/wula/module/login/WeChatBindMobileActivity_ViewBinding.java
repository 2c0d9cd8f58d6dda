/*
 * Connects WeChatBindMobileActivity's view fields to views in the layout and sends clicks from
 * three views to its onClick. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor does the lookups, and Utils raises an error naming the field
 * or method if a required view is missing. unbind clears the activity's fields and detaches the
 * listeners, and it may run only once.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class WeChatBindMobileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private WeChatBindMobileActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131298782;
    private View view2131298569;
    private View view2131296493;

    @UiThread
    public WeChatBindMobileActivity_ViewBinding(WeChatBindMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatBindMobileActivity_ViewBinding(final WeChatBindMobileActivity target, View source) {
        this.target = target;

        View view;
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_wechat_mobile,
                "field 'mEtMobile'", EditText.class);
        // One lookup serves two purposes: the view becomes the mTvGetcode field and is also a
        // click source.
        view = Utils.findRequiredView(source, R.id.tv_wechat_getcode, "field 'mTvGetcode' and method 'onClick'");
        target.mTvGetcode = Utils.castView(view, R.id.tv_wechat_getcode,
                "field 'mTvGetcode'", TextView.class);
        view2131298782 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the tap to
        // the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_wechat_code,
                "field 'mEtCode'", EditText.class);
        // The voice button is bound only for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_getcode_voice,
                "method 'onClick'");
        view2131298569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat_submit, "method 'onClick'");
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WeChatBindMobileActivity target = this.target;
        // A second unbind call fails here instead of dereferencing already-nulled views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtMobile = null;
        target.mTvGetcode = null;
        target.mEtCode = null;

        // Detaching the listeners stops the views from holding the anonymous listeners that
        // reference the activity.
        view2131298782.setOnClickListener(null);
        view2131298782 = null;
        view2131298569.setOnClickListener(null);
        view2131298569 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
    }
}

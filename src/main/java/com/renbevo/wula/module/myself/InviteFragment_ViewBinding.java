/*
 * Connects InviteFragment to its view. The list, empty view and refresh layout fields are filled
 * from the given root, and clicks on the share button go to the fragment's onClick. unbind undoes
 * both steps and detaches the listener, so the button no longer refers to the fragment.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class InviteFragment_ViewBinding implements Unbinder {
    private InviteFragment target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View btnShareInvite;

    @UiThread
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        this.target = target;

        target.mListview = Utils.findRequiredViewAsType(source, R.id.m_lv_mif, "field 'mListview'", ListView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        // The button is required but never stored in the fragment; only its click is bound.
        btnShareInvite = Utils.findRequiredView(source, R.id.btn_share_invite, "method 'onClick'");
        // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
        // fast double tap starts one share.
        btnShareInvite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFragment target = this.target;
        // unbind may run only once; a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListview = null;
        target.mEmptyView = null;
        target.mRefreshLayout = null;

        btnShareInvite.setOnClickListener(null);
        btnShareInvite = null;
    }
}

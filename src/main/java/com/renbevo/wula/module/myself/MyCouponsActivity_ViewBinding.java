/*
 * Binds MyCouponsActivity's tab layout and view pager from its window, or from any root view
 * given, and nulls both on unbind. Both lookups are required, so construction throws unless the
 * layout holds m_tl_if_tab as a TabLayout and m_vp_if as a ViewPager.
 */
package com.renbevo.wula.module.myself;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;

public class MyCouponsActivity_ViewBinding implements Unbinder {
    private MyCouponsActivity target;

    @UiThread
    public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
        this.target = target;

        target.mTlIfTab = Utils.findRequiredViewAsType(source, R.id.m_tl_if_tab, "field 'mTlIfTab'", TabLayout.class);
        target.mVpIf = Utils.findRequiredViewAsType(source, R.id.m_vp_if, "field 'mVpIf'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second call to unbind throw.
        this.target = null;

        target.mTlIfTab = null;
        target.mVpIf = null;
    }
}

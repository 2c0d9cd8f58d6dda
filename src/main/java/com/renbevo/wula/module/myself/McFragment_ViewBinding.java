/*
 * Fills McFragment's list and refresh-layout fields from the given root view, and nulls them on
 * unbind. After unbind, the fragment's network callbacks find mRefreshLayout null, which is why
 * they check it before use.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class McFragment_ViewBinding implements Unbinder {
    private McFragment target;

    @UiThread
    public McFragment_ViewBinding(McFragment target, View source) {
        this.target = target;

        target.mLvMif = Utils.findRequiredViewAsType(source, R.id.m_lv_mif, "field 'mLvMif'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        McFragment target = this.target;
        // Unbinding a second time throws instead of succeeding silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvMif = null;
        target.mRefreshLayout = null;
    }
}

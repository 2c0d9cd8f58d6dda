/*
 * Fills SecretaryMessageFragment's refresh layout and recycler view fields from the inflated view,
 * and clears them again on unbind so the fragment no longer holds the views.
 */
package com.renbevo.wula.module.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class SecretaryMessageFragment_ViewBinding implements Unbinder {
  private SecretaryMessageFragment target;

  public SecretaryMessageFragment_ViewBinding(SecretaryMessageFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted name identifies the field in
    // any error it raises.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecretaryMessageFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

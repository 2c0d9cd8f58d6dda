/*
 * Binds the refresh layout and recycler view of ResourceBatchActivity by resource id, searching
 * the decor view when no root is given, and nulls both on unbind. A missing or mistyped view makes
 * the lookup throw. A second unbind throws IllegalStateException because target is cleared on the
 * first call.
 */
package com.renbevo.wula.module.resource;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class ResourceBatchActivity_ViewBinding implements Unbinder {
  private ResourceBatchActivity target;

  public ResourceBatchActivity_ViewBinding(ResourceBatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResourceBatchActivity_ViewBinding(ResourceBatchActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResourceBatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

/*
 * Binds ResourceAddActivity's four view fields by resource id and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. Each lookup throws if the view is
 * missing or has a different type. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.renbevo.wula.module.resource;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.filter.FilterDropView;
import com.renbevo.wula.widgets.filter.FilterMergeView;

public class ResourceAddActivity_ViewBinding implements Unbinder {
  private ResourceAddActivity target;

  public ResourceAddActivity_ViewBinding(ResourceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResourceAddActivity_ViewBinding(ResourceAddActivity target, View source) {
    this.target = target;

    // The field name in each message identifies which binding failed when a lookup throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mFilterDropView = Utils.findRequiredViewAsType(source, R.id.filter_dropview, "field 'mFilterDropView'", FilterDropView.class);
    target.mMergeView = Utils.findRequiredViewAsType(source, R.id.mergeview, "field 'mMergeView'", FilterMergeView.class);
  }

  @Override
  public void unbind() {
    ResourceAddActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFilterDropView = null;
    target.mMergeView = null;
  }
}

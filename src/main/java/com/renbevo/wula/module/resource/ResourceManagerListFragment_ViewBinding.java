/*
 * Binding that looks up the fragment's four view fields in the inflated layout and forwards clicks
 * on the batch and add-house buttons to the fragment's onClick. unbind reverses this and may be
 * called only once.
 */
package com.renbevo.wula.module.resource;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class ResourceManagerListFragment_ViewBinding implements Unbinder {
  private ResourceManagerListFragment target;

  /**
   * Kept so unbind can detach the click listeners from the two buttons.
   */
  private View batchView;
  private View addHouseView;

  public ResourceManagerListFragment_ViewBinding(final ResourceManagerListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hm_tv_batch, "field 'mTvBatch' and method 'onClick'");
    target.mTvBatch = Utils.castView(view, R.id.hm_tv_batch, "field 'mTvBatch'", TextView.class);
    batchView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hm_tv_addhouse, "method 'onClick'");
    addHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResourceManagerListFragment target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvBatch = null;

    batchView.setOnClickListener(null);
    batchView = null;
    addHouseView.setOnClickListener(null);
    addHouseView = null;
  }
}

/*
 * Connects SearchZhenjiangFragment to its views. The constructor assigns the flow layout, tab
 * layout and recycler view found under the given root, and each lookup fails if its id is absent.
 * unbind nulls all three so the fragment no longer holds them.
 */
package com.renbevo.wula.module.house;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchZhenjiangFragment_ViewBinding implements Unbinder {
  private SearchZhenjiangFragment target;

  public SearchZhenjiangFragment_ViewBinding(SearchZhenjiangFragment target, View source) {
    this.target = target;

    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchZhenjiangFragment target = this.target;
    // Unbinding twice throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
  }
}

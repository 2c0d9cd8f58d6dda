/*
 * Connects GardenBattleAddActivity's five view fields to views in its layout, finding each by id
 * and type under the given root. It fails if a view is missing or has another type, and unbind
 * clears the fields again. No click handlers are attached here; that screen sets its listeners in
 * its own code.
 */
package com.renbevo.wula.garden.battle;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.EditViewExtend;

public class GardenBattleAddActivity_ViewBinding implements Unbinder {
  private GardenBattleAddActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  public GardenBattleAddActivity_ViewBinding(GardenBattleAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GardenBattleAddActivity_ViewBinding(GardenBattleAddActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditViewExtend.class);
  }

  @Override
  public void unbind() {
    GardenBattleAddActivity target = this.target;
    // Prevents a second unbind, which throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mRefreshLayout = null;
    target.recyclerview = null;
    target.etSearch = null;
  }
}

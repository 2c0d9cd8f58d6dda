/*
 * Connects ButlerActivity's six view fields to views found by id, and clears those fields again on
 * unbind.
 */
package com.renbevo.wula.module.butler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class ButlerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. The null value afterwards marks the bindings as cleared.
   */
  private ButlerActivity target;

  public ButlerActivity_ViewBinding(ButlerActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ButlerActivity_ViewBinding(ButlerActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name identifies
    // the failing field in the error.
    target.topbarLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_imageview, "field 'topbarLeftImg'", ImageView.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'topbarTitle'", TextView.class);
    target.topbarRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_imageview, "field 'topbarRightImg'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ButlerActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLeftImg = null;
    target.topbarTitle = null;
    target.topbarRightImg = null;
    target.mTabLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

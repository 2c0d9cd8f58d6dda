/*
 * Binds TabCircleFragment's search text, tab layout and pager from the fragment's view hierarchy
 * and clears them once on unbind.
 */
package com.renbevo.wula.circle;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;

public class TabCircleFragment_ViewBinding implements Unbinder {
  private TabCircleFragment target;

  /**
   * This is the only constructor: the fragment must pass the root view to search, since a fragment
   * has no window of its own to fall back on.
   */
  public TabCircleFragment_ViewBinding(TabCircleFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabCircleFragment target = this.target;
    // Throws if already unbound, so the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tablayout = null;
    target.viewpager = null;
  }
}

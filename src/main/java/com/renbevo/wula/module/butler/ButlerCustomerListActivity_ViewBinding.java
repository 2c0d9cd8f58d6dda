/*
 * Finds each view that ButlerCustomerListActivity marks with @BindView inside a root view and
 * assigns it to the matching field. unbind clears those fields again. This class sets no
 * listeners; the activity wires its own clicks.
 */
package com.renbevo.wula.module.butler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;

public class ButlerCustomerListActivity_ViewBinding implements Unbinder {
  private ButlerCustomerListActivity target;

  /**
   * Uses the window's decor view as the root, so the lookup searches the whole activity layout.
   */
  public ButlerCustomerListActivity_ViewBinding(ButlerCustomerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButlerCustomerListActivity_ViewBinding(ButlerCustomerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.topbarLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_imageview, "field 'topbarLeftImg'", ImageView.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'topbarTitle'", TextView.class);
    target.topbarRight = Utils.findRequiredViewAsType(source, R.id.title_right_textview, "field 'topbarRight'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    ButlerCustomerListActivity target = this.target;
    // Unbinding works only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLeftImg = null;
    target.topbarTitle = null;
    target.topbarRight = null;
    target.recyclerview = null;
    target.mTabLayout = null;
    target.tvTips = null;
    target.tvSearch = null;
  }
}

/*
 * Looks up each view TabHouseFragment declares with @BindView and writes it into the fragment's
 * fields. It also attaches click listeners that forward to the fragment's onViewClicked. unbind
 * nulls the same fields and listeners, so the fragment must not touch those fields afterwards.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.filter.FilterDropView;
import com.renbevo.wula.widgets.filter.FilterMergeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TabHouseFragment's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class TabHouseFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private TabHouseFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View tvHouseSearchView;

  private View ivHouseBannerView;

  public TabHouseFragment_ViewBinding(final TabHouseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_house_banner, "field 'mIvBanner' and method 'onViewClicked'");
    target.mIvBanner = Utils.castView(view, R.id.iv_house_banner, "field 'mIvBanner'", ImageView.class);
    ivHouseBannerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSearchTag = Utils.findRequiredViewAsType(source, R.id.ll_search_tag, "field 'mLlSearchTag'", LinearLayout.class);
    target.mFilterDropView = Utils.findRequiredViewAsType(source, R.id.filter_dropview, "field 'mFilterDropView'", FilterDropView.class);
    target.mMergeView = Utils.findRequiredViewAsType(source, R.id.mergeview, "field 'mMergeView'", FilterMergeView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_house_search, "method 'onViewClicked'");
    tvHouseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mLlSearchTag = null;
    target.mFilterDropView = null;
    target.mMergeView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are cleared so the detached views no longer hold a reference back to the fragment.
    tvHouseSearchView.setOnClickListener(null);
    tvHouseSearchView = null;
    ivHouseBannerView.setOnClickListener(null);
    ivHouseBannerView = null;
  }
}

/*
 * Connects MainCoreFragment's 24 view fields to views under a root view, and sends taps from
 * eleven views to the fragment's single onViewClicked, which must tell them apart by id. There is
 * no one-argument constructor, so the caller must pass the fragment's inflated root. Eight
 * clickable views are also fields. The other three are clickable only and are held here just so
 * unbind can detach their listeners.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.ListViewExtend;
import com.renbevo.wula.widgets.MarqueeView;
import com.renbevo.wula.widgets.TagView;
import com.renbevo.wula.widgets.main.VisitorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds MainCoreFragment's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class MainCoreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on the first unbind, which is how a second unbind is
   * detected.
   */
  private MainCoreFragment target;

  /**
   * Each View field of this class keeps a clicked view only for unbind, where the fragment's own
   * fields are nulled before the listeners are removed.
   */
  private View citvMainToolbarCityView;

  private View ivMainClassroomView;

  private View ivMainMessageView;

  private View ivStoreView;

  private View tvMainHouseMoreView;

  private View tvMainHouseCustomizedView;

  private View ivMianRecomm1View;

  private View ivMianRecomm2View;

  private View tvVisitorAllView;

  private View tvMainRankView;

  private View tvMainToolbarSearchView;

  /**
   * Lookups run in the order written; the first missing or mistyped id throws, leaving the fields
   * after it unset while earlier ones stay assigned.
   */
  public MainCoreFragment_ViewBinding(final MainCoreFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerIcon = Utils.findRequiredViewAsType(source, R.id.recycler_icon, "field 'recyclerIcon'", RecyclerView.class);
    target.recyclerviewCustomized = Utils.findRequiredViewAsType(source, R.id.recyclerview_customized, "field 'recyclerviewCustomized'", RecyclerView.class);
    // mRefreshlayout must be a SmartRefreshLayout and bannerHouse a com.youth.banner Banner, or
    // the cast inside findRequiredViewAsType throws.
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.bannerHouse = Utils.findRequiredViewAsType(source, R.id.banner_house, "field 'bannerHouse'", Banner.class);
    target.mVisitorView = Utils.findRequiredViewAsType(source, R.id.visitorview, "field 'mVisitorView'", VisitorView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.mv_main_marquee, "field 'marqueeView'", MarqueeView.class);
    // For views that are both a field and a click target, one findRequiredView feeds castView, so
    // the field and the kept listener view are the same instance.
    view = Utils.findRequiredView(source, R.id.iv_main_message, "field 'ivMainMessage' and method 'onViewClicked'");
    target.ivMainMessage = Utils.castView(view, R.id.iv_main_message, "field 'ivMainMessage'", ImageView.class);
    ivMainMessageView = view;
    // DebouncingOnClickListener shares one enabled flag across all instances, so when two views
    // are tapped in the same frame only the first reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_classroom, "field 'ivMainClassroom' and method 'onViewClicked'");
    target.ivMainClassroom = Utils.castView(view, R.id.iv_main_classroom, "field 'ivMainClassroom'", ImageView.class);
    ivMainClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citv_main_toolbar_city, "field 'citvMainToolbarCity' and method 'onViewClicked'");
    // citvMainToolbarCity is cast to MediumBoldTextView from the common widget package, so the
    // layout may use that class or a subclass.
    target.citvMainToolbarCity = Utils.castView(view, R.id.citv_main_toolbar_city, "field 'citvMainToolbarCity'", MediumBoldTextView.class);
    citvMainToolbarCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mNestedScrollView and storeLayout are plain fields with no click handling.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'storeLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mian_recomm1, "field 'ivMianRecomm1' and method 'onViewClicked'");
    target.ivMianRecomm1 = Utils.castView(view, R.id.iv_mian_recomm1, "field 'ivMianRecomm1'", ImageView.class);
    ivMianRecomm1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mian_recomm2, "field 'ivMianRecomm2' and method 'onViewClicked'");
    target.ivMianRecomm2 = Utils.castView(view, R.id.iv_mian_recomm2, "field 'ivMianRecomm2'", ImageView.class);
    ivMianRecomm2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five fields from lv_hot_house to tv_house_hot_commission are bound without listeners.
    target.listViewHotHouse = Utils.findRequiredViewAsType(source, R.id.lv_hot_house, "field 'listViewHotHouse'", ListViewExtend.class);
    target.hotTag = Utils.findRequiredViewAsType(source, R.id.tag_house_hot, "field 'hotTag'", TagView.class);
    target.ivHouseHot = Utils.findRequiredViewAsType(source, R.id.iv_house_hot, "field 'ivHouseHot'", ImageView.class);
    target.tvHotHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_hot_name, "field 'tvHotHouseName'", MediumBoldTextView.class);
    target.tvHotHouseCommission = Utils.findRequiredViewAsType(source, R.id.tv_house_hot_commission, "field 'tvHotHouseCommission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visitor_all, "field 'tvVisitorAll' and method 'onViewClicked'");
    target.tvVisitorAll = Utils.castView(view, R.id.tv_visitor_all, "field 'tvVisitorAll'", TextView.class);
    tvVisitorAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreStatistics = Utils.findRequiredViewAsType(source, R.id.tv_store_statistics, "field 'tvStoreStatistics'", TextView.class);
    // Field names and ids differ here: tvRank binds tv_main_rank, and mToolbarSearch further down
    // binds tv_main_toolbar_search, so trace clicks by id.
    view = Utils.findRequiredView(source, R.id.tv_main_rank, "field 'tvRank' and method 'onViewClicked'");
    target.tvRank = Utils.castView(view, R.id.tv_main_rank, "field 'tvRank'", TextView.class);
    tvMainRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMainToolbar = Utils.findRequiredViewAsType(source, R.id.ll_main_toolbar, "field 'llMainToolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_main_toolbar_search, "field 'mToolbarSearch' and method 'onViewClicked'");
    target.mToolbarSearch = Utils.castView(view, R.id.tv_main_toolbar_search, "field 'mToolbarSearch'", TextView.class);
    tvMainToolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotHouseLayout = Utils.findRequiredViewAsType(source, R.id.ll_hot_house, "field 'hotHouseLayout'", RelativeLayout.class);
    // iv_store, tv_main_house_more and tv_main_house_customized are click-only; no fragment field
    // holds them, only the View fields of this class.
    view = Utils.findRequiredView(source, R.id.iv_store, "method 'onViewClicked'");
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_house_more, "method 'onViewClicked'");
    tvMainHouseMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so if this id is missing the exception comes after every field
    // above has been set.
    view = Utils.findRequiredView(source, R.id.tv_main_house_customized, "method 'onViewClicked'");
    tvMainHouseCustomizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the fields below be cleared after this.target is already
    // null.
    MainCoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 24 fragment fields are nulled so the fragment instance keeps no references into the old
    // view tree.
    target.recyclerIcon = null;
    target.recyclerviewCustomized = null;
    target.mRefreshlayout = null;
    target.bannerHouse = null;
    target.mVisitorView = null;
    target.marqueeView = null;
    target.ivMainMessage = null;
    target.ivMainClassroom = null;
    target.citvMainToolbarCity = null;
    target.mNestedScrollView = null;
    target.storeLayout = null;
    target.ivMianRecomm1 = null;
    target.ivMianRecomm2 = null;
    target.listViewHotHouse = null;
    target.hotTag = null;
    target.ivHouseHot = null;
    target.tvHotHouseName = null;
    target.tvHotHouseCommission = null;
    target.tvVisitorAll = null;
    target.tvStoreStatistics = null;
    target.tvRank = null;
    target.llMainToolbar = null;
    target.mToolbarSearch = null;
    target.hotHouseLayout = null;

    // The eleven listeners come off through the kept views, since the fragment's fields were just
    // nulled and three of these views never had a field.
    citvMainToolbarCityView.setOnClickListener(null);
    citvMainToolbarCityView = null;
    ivMainClassroomView.setOnClickListener(null);
    ivMainClassroomView = null;
    ivMainMessageView.setOnClickListener(null);
    ivMainMessageView = null;
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
    tvMainHouseMoreView.setOnClickListener(null);
    tvMainHouseMoreView = null;
    tvMainHouseCustomizedView.setOnClickListener(null);
    tvMainHouseCustomizedView = null;
    ivMianRecomm1View.setOnClickListener(null);
    ivMianRecomm1View = null;
    ivMianRecomm2View.setOnClickListener(null);
    ivMianRecomm2View = null;
    tvVisitorAllView.setOnClickListener(null);
    tvVisitorAllView = null;
    tvMainRankView.setOnClickListener(null);
    tvMainRankView = null;
    tvMainToolbarSearchView.setOnClickListener(null);
    tvMainToolbarSearchView = null;
  }
}

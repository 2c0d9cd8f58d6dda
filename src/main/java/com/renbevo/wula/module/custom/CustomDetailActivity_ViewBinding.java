/*
 * Wires CustomDetailActivity to its layout. The constructor looks up each view by id under the
 * source view and stores it in the activity's fields. It routes clicks on seven of those views to
 * the activity's single onClick(View). The views that get a listener are also kept in this
 * object's own fields so unbind() can detach them later. Binding must happen before unbind(), and
 * unbind() works only once: it clears target, so a repeat call fails.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.ListViewExtend;

public class CustomDetailActivity_ViewBinding implements Unbinder {
  private CustomDetailActivity target;

  /**
   * These references exist so unbind() can clear each click listener. The reset, report-house and
   * tv_demand views are not stored on the activity at all, so these fields are their only
   * references here.
   */
  private View mTvCdPhoneView;
  private View mTvCdMessageView;
  private View mTvMatchingView;
  private View rlAnswerLayoutView;
  private View mBtnResetView;
  private View mBtnCdReportHouseView;
  private View tvDemandView;

  public CustomDetailActivity_ViewBinding(CustomDetailActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must sit
    // somewhere in the activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public CustomDetailActivity_ViewBinding(final CustomDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // is not a TextView. A layout change that drops or retypes a view therefore fails here at bind
    // time rather than later on first use.
    target.mTvCdName = Utils.findRequiredViewAsType(source, R.id.m_tv_cd_name, "field 'mTvCdName'", TextView.class);
    target.mTvCdNum = Utils.findRequiredViewAsType(source, R.id.m_tv_cd_num, "field 'mTvCdNum'", TextView.class);
    // Lookup and cast are split for views that also take a listener, because the same View
    // reference is needed for the field, for the stored reference and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.m_tv_cd_phone, "field 'mTvCdPhone' and method 'onClick'");
    target.mTvCdPhone = Utils.castView(view, R.id.m_tv_cd_phone, "field 'mTvCdPhone'", TextView.class);
    mTvCdPhoneView = view;
    // Every listener forwards to target.onClick, which has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlCustomDetailPhone = Utils.findRequiredViewAsType(source, R.id.m_rl_custom_detail_phone, "field 'mRlCustomDetailPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_tv_cd_message, "field 'mTvCdMessage' and method 'onClick'");
    target.mTvCdMessage = Utils.castView(view, R.id.m_tv_cd_message, "field 'mTvCdMessage'", TextView.class);
    mTvCdMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlCustomDetailMsg = Utils.findRequiredViewAsType(source, R.id.m_rl_custom_detail_msg, "field 'mRlCustomDetailMsg'", RelativeLayout.class);
    target.mTvCdLevel = Utils.findRequiredViewAsType(source, R.id.m_tv_cd_level, "field 'mTvCdLevel'", TextView.class);
    target.mTvCdSex = Utils.findRequiredViewAsType(source, R.id.m_tv_cd_sex, "field 'mTvCdSex'", TextView.class);
    target.mTvCdTime = Utils.findRequiredViewAsType(source, R.id.m_tv_cd_time, "field 'mTvCdTime'", TextView.class);
    target.mTvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'mTvCountPrice'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_matching, "field 'mTvMatching' and method 'onClick'");
    target.mTvMatching = Utils.castView(view, R.id.tv_matching, "field 'mTvMatching'", TextView.class);
    mTvMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_answer_layout, "field 'rlAnswerLayout' and method 'onClick'");
    target.rlAnswerLayout = Utils.castView(view, R.id.rl_answer_layout, "field 'rlAnswerLayout'", RelativeLayout.class);
    rlAnswerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    // The orders list is a ListViewExtend, so the type check fails if the layout holds a plain
    // list view under this id.
    target.mRvCustomDetailOrders = Utils.findRequiredViewAsType(source, R.id.m_rv_custom_detail_orders, "field 'mRvCustomDetailOrders'", ListViewExtend.class);
    // These three ids get a click listener but no activity field, so the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.m_btn_reset, "method 'onClick'");
    mBtnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_btn_cd_report_house, "method 'onClick'");
    mBtnCdReportHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_demand, "method 'onClick'");
    tvDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomDetailActivity target = this.target;
    // A second call finds target already null and throws, because the first call clears it on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on views from the old layout.
    target.mTvCdName = null;
    target.mTvCdNum = null;
    target.mTvCdPhone = null;
    target.mRlCustomDetailPhone = null;
    target.mTvCdMessage = null;
    target.mRlCustomDetailMsg = null;
    target.mTvCdLevel = null;
    target.mTvCdSex = null;
    target.mTvCdTime = null;
    target.mTvCountPrice = null;
    target.mTvArea = null;
    target.mTvHouseType = null;
    target.mTvMatching = null;
    target.rlAnswerLayout = null;
    target.tvAnswerTime = null;
    target.mRvCustomDetailOrders = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    mTvCdPhoneView.setOnClickListener(null);
    mTvCdPhoneView = null;
    mTvCdMessageView.setOnClickListener(null);
    mTvCdMessageView = null;
    mTvMatchingView.setOnClickListener(null);
    mTvMatchingView = null;
    rlAnswerLayoutView.setOnClickListener(null);
    rlAnswerLayoutView = null;
    mBtnResetView.setOnClickListener(null);
    mBtnResetView = null;
    mBtnCdReportHouseView.setOnClickListener(null);
    mBtnCdReportHouseView = null;
    tvDemandView.setOnClickListener(null);
    tvDemandView = null;
  }
}

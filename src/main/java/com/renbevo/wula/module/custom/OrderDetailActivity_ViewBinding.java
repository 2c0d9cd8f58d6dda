/*
 * Fills OrderDetailActivity's view fields from its layout and sends clicks on eight views to the
 * activity's single onClick(View), which receives the clicked view. Five of those views are also
 * stored in activity fields; tv_demand, tv_matching and iv_entrust_phone only get a listener. Each
 * clicked view is also kept in a private field here so unbind can detach its listener after
 * clearing the activity's fields. The single-argument constructor searches the activity window's
 * decor view, and the two-argument one searches a root view the caller supplies.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.ListViewExtend;
import com.renbevo.wula.widgets.OrderAxisView;

/**
 * Binds OrderDetailActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Each of these eight View fields holds a view whose click listener was set in the constructor
   * and exists only so unbind can remove that listener.
   */
  private View tvDemandView;

  private View tvMatchingView;

  private View mTvSdContactManagerView;

  private View mTvSdRelactView;

  private View mTvSdPhoneView;

  private View mTvSdMessageView;

  private View mBtnSdSureView;

  private View ivEntrustPhoneView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its onClick.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into the activity field where
    // there is one, stored in its private field and given a listener.
    View view;
    // Every lookup throws if the id is absent under source or the view has another type, so a
    // layout missing any of these ids fails at bind time rather than later through a null field.
    target.mRlCustomDetailMsg = Utils.findRequiredViewAsType(source, R.id.m_rl_custom_detail_msg, "field 'mRlCustomDetailMsg'", RelativeLayout.class);
    target.mRlCustomDetailPhone = Utils.findRequiredViewAsType(source, R.id.m_rl_custom_detail_phone, "field 'mRlCustomDetailPhone'", RelativeLayout.class);
    // Field names do not always match their ids: mTvCdTime reads m_tv_sd_state_time here, and
    // mIvHide reads m_tv_hide below as an ImageView.
    target.mTvCdTime = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_state_time, "field 'mTvCdTime'", TextView.class);
    target.mTvSdName = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_name, "field 'mTvSdName'", TextView.class);
    target.mTvSdNum = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_num, "field 'mTvSdNum'", TextView.class);
    target.mTvSdReserve = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_reserve, "field 'mTvSdReserve'", TextView.class);
    target.mTvSdTime = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_time, "field 'mTvSdTime'", TextView.class);
    target.mTvSdVisit = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_visit, "field 'mTvSdVisit'", TextView.class);
    target.mTvSdReport = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_report, "field 'mTvSdReport'", TextView.class);
    target.mTvSdDeal = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_deal, "field 'mTvSdDeal'", TextView.class);
    target.mTvSdCharge = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_charge, "field 'mTvSdCharge'", TextView.class);
    target.mTvSdSex = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_sex, "field 'mTvSdSex'", TextView.class);
    target.mTvSdLevel = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_level, "field 'mTvSdLevel'", TextView.class);
    target.mTvSdState = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_state, "field 'mTvSdState'", TextView.class);
    target.mTvSdOrderName = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_order_name, "field 'mTvSdOrderName'", TextView.class);
    // findRequiredView and castView are split so the same view object fills mBtnSdSure and
    // receives the listener; the description string names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.m_btn_sd_sure, "field 'mBtnSdSure' and method 'onClick'");
    target.mBtnSdSure = Utils.castView(view, R.id.m_btn_sd_sure, "field 'mBtnSdSure'", Button.class);
    mBtnSdSureView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSdIntents = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_intents, "field 'mTvSdIntents'", TextView.class);
    target.mTvSdReview = Utils.findRequiredViewAsType(source, R.id.m_tv_sd_review, "field 'mTvSdReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_sd_relact, "field 'mTvSdRelact' and method 'onClick'");
    target.mTvSdRelact = Utils.castView(view, R.id.m_tv_sd_relact, "field 'mTvSdRelact'", TextView.class);
    mTvSdRelactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must declare this view as ListViewExtend or a subclass, or the type check throws.
    target.mLvSdPay = Utils.findRequiredViewAsType(source, R.id.m_lv_sd_pay, "field 'mLvSdPay'", ListViewExtend.class);
    view = Utils.findRequiredView(source, R.id.m_tv_sd_contact_manager, "field 'mTvSdContactManager' and method 'onClick'");
    target.mTvSdContactManager = Utils.castView(view, R.id.m_tv_sd_contact_manager, "field 'mTvSdContactManager'", TextView.class);
    mTvSdContactManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_sd_message, "field 'mTvSdMessage' and method 'onClick'");
    target.mTvSdMessage = Utils.castView(view, R.id.m_tv_sd_message, "field 'mTvSdMessage'", TextView.class);
    mTvSdMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv_sd_phone, "field 'mTvSdPhone' and method 'onClick'");
    target.mTvSdPhone = Utils.castView(view, R.id.m_tv_sd_phone, "field 'mTvSdPhone'", TextView.class);
    mTvSdPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHide = Utils.findRequiredViewAsType(source, R.id.m_tv_hide, "field 'mIvHide'", ImageView.class);
    target.mAxisView = Utils.findRequiredViewAsType(source, R.id.oav_axis, "field 'mAxisView'", OrderAxisView.class);
    target.mTvCountPrice = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'mTvCountPrice'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    // etRemark is checked only as a TextView, so an EditText in the layout also passes.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'etRemark'", TextView.class);
    target.layoutReson = Utils.findRequiredViewAsType(source, R.id.ll_reson, "field 'layoutReson'", LinearLayout.class);
    target.tvReson = Utils.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    // cl_entrust must be the AndroidX ConstraintLayout for the cast to succeed.
    target.clEntrust = Utils.findRequiredViewAsType(source, R.id.cl_entrust, "field 'clEntrust'", ConstraintLayout.class);
    target.tvEntrustButler = Utils.findRequiredViewAsType(source, R.id.tv_entrust_butler, "field 'tvEntrustButler'", TextView.class);
    target.tvEntrustDate = Utils.findRequiredViewAsType(source, R.id.tv_entrust_date, "field 'tvEntrustDate'", TextView.class);
    target.tvCommissionRemark = Utils.findRequiredViewAsType(source, R.id.tv_commission_remark, "field 'tvCommissionRemark'", TextView.class);
    // These three views have no activity field; the description names only the method, and the
    // private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_demand, "method 'onClick'");
    tvDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_matching, "method 'onClick'");
    tvMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_entrust_phone, "method 'onClick'");
    ivEntrustPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second call hits
    // the null check and throws instead of clearing twice.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity view field this constructor set, so the activity stops holding the
    // layout's views.
    target.mRlCustomDetailMsg = null;
    target.mRlCustomDetailPhone = null;
    target.mTvCdTime = null;
    target.mTvSdName = null;
    target.mTvSdNum = null;
    target.mTvSdReserve = null;
    target.mTvSdTime = null;
    target.mTvSdVisit = null;
    target.mTvSdReport = null;
    target.mTvSdDeal = null;
    target.mTvSdCharge = null;
    target.mTvSdSex = null;
    target.mTvSdLevel = null;
    target.mTvSdState = null;
    target.mTvSdOrderName = null;
    target.mBtnSdSure = null;
    target.mTvSdIntents = null;
    target.mTvSdReview = null;
    target.mTvSdRelact = null;
    target.mLvSdPay = null;
    target.mTvSdContactManager = null;
    target.mTvSdMessage = null;
    target.mTvSdPhone = null;
    target.mIvHide = null;
    target.mAxisView = null;
    target.mTvCountPrice = null;
    target.mTvArea = null;
    target.mTvHouseType = null;
    target.etRemark = null;
    target.layoutReson = null;
    target.tvReson = null;
    target.tvSource = null;
    target.clEntrust = null;
    target.tvEntrustButler = null;
    target.tvEntrustDate = null;
    target.tvCommissionRemark = null;

    // Each listener is detached before the reference is dropped; the listener captures target, so
    // a view that outlives the binding would otherwise keep forwarding clicks to the activity.
    tvDemandView.setOnClickListener(null);
    tvDemandView = null;
    tvMatchingView.setOnClickListener(null);
    tvMatchingView = null;
    mTvSdContactManagerView.setOnClickListener(null);
    mTvSdContactManagerView = null;
    mTvSdRelactView.setOnClickListener(null);
    mTvSdRelactView = null;
    mTvSdPhoneView.setOnClickListener(null);
    mTvSdPhoneView = null;
    mTvSdMessageView.setOnClickListener(null);
    mTvSdMessageView = null;
    mBtnSdSureView.setOnClickListener(null);
    mBtnSdSureView = null;
    ivEntrustPhoneView.setOnClickListener(null);
    ivEntrustPhoneView = null;
  }
}

/*
 * Connects each @BindView field of GardenResourceDetailActivity to its view in the layout, and
 * sends clicks on six views to onViewClicked. Five of those views are also fields, while tv_into
 * is bound only for its click. Every clickable view is kept in its own field so that unbind can
 * detach its listener. The one-argument constructor searches the activity window's decor view.
 * unbind clears all fields and listeners and may run only once.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.CenterIconTextView;
import com.renbevo.wula.widgets.RevealBackgroundView;
import com.youth.banner.Banner;

public class GardenResourceDetailActivity_ViewBinding implements Unbinder {
  private GardenResourceDetailActivity target;

  /**
   * These fields hold the clickable views only so that unbind can later remove their listeners.
   */
  private View view2131298395;

  private View view2131296448;

  private View view2131296482;

  private View view2131296677;

  private View view2131296673;

  private View view2131298608;

  public GardenResourceDetailActivity_ViewBinding(GardenResourceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GardenResourceDetailActivity_ViewBinding(final GardenResourceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'mTitleTxt'", TextView.class);
    // A view that is both a field and a click target is found once, then cast to the field type.
    // The description string names both bindings in any lookup error.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.title_left_imageview, "field 'mImgLeft'", ImageView.class);
    view2131298395 = view;
    // The debouncing listener drops a click that arrives before its posted reset has re-enabled
    // clicking. Rapid repeat taps therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvGarden = Utils.findRequiredViewAsType(source, R.id.tv_garden, "field 'tvGarden'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'tvAvgPrice'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvMonthly = Utils.findRequiredViewAsType(source, R.id.tv_monthly, "field 'tvMonthly'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", CenterIconTextView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", Button.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_tv_custom, "field 'btnCustom' and method 'onViewClicked'");
    target.btnCustom = Utils.castView(view, R.id.details_tv_custom, "field 'btnCustom'", CenterIconTextView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_btn_addin, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.details_btn_addin, "field 'btnAdd'", CenterIconTextView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.revealBackgroundView = Utils.findRequiredViewAsType(source, R.id.recealbackgroundview, "field 'revealBackgroundView'", RevealBackgroundView.class);
    // tv_into has no field on the activity, so only its click is wired up.
    view = Utils.findRequiredView(source, R.id.tv_into, "method 'onViewClicked'");
    view2131298608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GardenResourceDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.mTitleBar = null;
    target.mTitleTxt = null;
    target.mImgLeft = null;
    target.toolbar = null;
    target.appbarlayout = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvGarden = null;
    target.tvPrice = null;
    target.tvModel = null;
    target.tvArea = null;
    target.tvAvgPrice = null;
    target.tvPayment = null;
    target.tvMonthly = null;
    target.btnCall = null;
    target.btnReport = null;
    target.btnCustom = null;
    target.btnAdd = null;
    target.mBanner = null;
    target.recyclerView = null;
    target.revealBackgroundView = null;

    // Removing each listener drops the view's reference back to the activity, and nulling the
    // field drops this binding's reference to the view.
    view2131298395.setOnClickListener(null);
    view2131298395 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131298608.setOnClickListener(null);
    view2131298608 = null;
  }
}

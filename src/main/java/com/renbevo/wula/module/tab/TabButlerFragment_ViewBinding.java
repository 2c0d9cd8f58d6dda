/*
 * Binds TabButlerFragment's views. The constructor looks up ten fields by id and attaches ten
 * debounced click listeners, which all forward to onViewClicked(View); that method tells them
 * apart by view id. unbind() detaches the listeners and nulls every reference. The private View
 * fields are the only way unbind() reaches the nine clickable views the fragment keeps no field
 * for, while tvEntrustAll is held both as a fragment field and here.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

/**
 * Binds TabButlerFragment's fields and ten click targets. unbind() reverses this and may run only
 * once.
 */
public class TabButlerFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind(), so a later call sees null and throws.
   */
  private TabButlerFragment target;

  /**
   * Kept even though the fragment has tvEntrustAll, so unbind() can detach the listener without
   * depending on the fragment's field.
   */
  private View entrustAllView;

  private View scanView;

  private View butlerView;

  private View qrcodeView;

  private View entrustNumberView;

  private View waitNumberView;

  private View followNumberView;

  private View paymentNumberView;

  private View dealNumberView;

  private View invalidNumberView;

  /**
   * Must run after source is inflated. Each required lookup throws if the id is missing or the
   * view has the wrong type, and the error names the field or method from its description string.
   */
  public TabButlerFragment_ViewBinding(final TabButlerFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the listener, because this view is one the fragment
    // shows or hides and is also clickable.
    view = Utils.findRequiredView(source, R.id.tv_entrust_all, "field 'tvEntrustAll' and method 'onViewClicked'");
    target.tvEntrustAll = Utils.castView(view, R.id.tv_entrust_all, "field 'tvEntrustAll'", TextView.class);
    entrustAllView = view;
    // The debounced listener ignores a second click, on this view or any other debounced view,
    // until the main thread re-enables clicks, so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These count TextViews only display the values from handlerButlerData. Their clickable
    // parents are the ll_* views bound below.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEntrustNumber = Utils.findRequiredViewAsType(source, R.id.tv_entrust_number, "field 'tvEntrustNumber'", TextView.class);
    target.tvWaitNumber = Utils.findRequiredViewAsType(source, R.id.tv_wait_number, "field 'tvWaitNumber'", TextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    target.tvPaymentNumber = Utils.findRequiredViewAsType(source, R.id.tv_payment_number, "field 'tvPaymentNumber'", TextView.class);
    target.tvDealNumber = Utils.findRequiredViewAsType(source, R.id.tv_deal_number, "field 'tvDealNumber'", TextView.class);
    target.tvInvalidNumber = Utils.findRequiredViewAsType(source, R.id.tv_invalid_number, "field 'tvInvalidNumber'", TextView.class);
    // The fragment has no field for these click-only views, so each local View goes straight into
    // a private field for unbind().
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_butler, "method 'onViewClicked'");
    butlerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "method 'onViewClicked'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_entrust_number, "method 'onViewClicked'");
    entrustNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_number, "method 'onViewClicked'");
    waitNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_number, "method 'onViewClicked'");
    followNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_number, "method 'onViewClicked'");
    paymentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_number, "method 'onViewClicked'");
    dealNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invalid_number, "method 'onViewClicked'");
    invalidNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabButlerFragment target = this.target;
    // A repeated call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the fragment, so the fragment holds no view after
    // unbind.
    target.mTabLayout = null;
    target.mRefreshLayout = null;
    target.tvEntrustAll = null;
    target.mRecyclerView = null;
    target.tvEntrustNumber = null;
    target.tvWaitNumber = null;
    target.tvFollowNumber = null;
    target.tvPaymentNumber = null;
    target.tvDealNumber = null;
    target.tvInvalidNumber = null;

    // Removing each listener drops the anonymous class that captures target, so the view tree no
    // longer holds the fragment.
    entrustAllView.setOnClickListener(null);
    entrustAllView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    butlerView.setOnClickListener(null);
    butlerView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    entrustNumberView.setOnClickListener(null);
    entrustNumberView = null;
    waitNumberView.setOnClickListener(null);
    waitNumberView = null;
    followNumberView.setOnClickListener(null);
    followNumberView = null;
    paymentNumberView.setOnClickListener(null);
    paymentNumberView = null;
    dealNumberView.setOnClickListener(null);
    dealNumberView = null;
    invalidNumberView.setOnClickListener(null);
    invalidNumberView = null;
  }
}

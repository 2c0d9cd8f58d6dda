/*
 * Connects TabButlerActivity's fields and clicks to its layout. The constructor looks up ten
 * required views into the activity's fields. It also attaches a debounced listener that calls
 * onViewClicked to ten clickable views, keeping each one so unbind can detach it. tv_entrust_all
 * is both a field and a click target, while the other nine click targets are looked up only for
 * their listener. unbind nulls the fields, clears the listeners, and may run only once.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class TabButlerActivity_ViewBinding implements Unbinder {
  private TabButlerActivity target;

  /**
   * Each of these fields holds one click target so unbind can remove its listener; the numeric
   * suffixes serve only as distinct labels.
   */
  private View view2131298533;

  private View view2131298699;

  private View view2131297192;

  private View view2131298678;

  private View view2131297340;

  private View view2131297380;

  private View view2131297344;

  private View view2131299295;

  private View view2131297337;

  private View view2131297356;

  @UiThread
  public TabButlerActivity_ViewBinding(TabButlerActivity target) {
    // Searches the whole decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabButlerActivity_ViewBinding(final TabButlerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or of the wrong type.
    // A layout change that drops any of these ids therefore fails at binding time, not later.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_entrust_all, "field 'tvEntrustAll' and method 'onViewClicked'");
    target.tvEntrustAll = Utils.castView(view, R.id.tv_entrust_all, "field 'tvEntrustAll'", TextView.class);
    view2131298533 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on. This limits a double tap to a single launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEntrustNumber = Utils.findRequiredViewAsType(source, R.id.tv_entrust_number, "field 'tvEntrustNumber'", TextView.class);
    target.tvWaitNumber = Utils.findRequiredViewAsType(source, R.id.tv_wait_number, "field 'tvWaitNumber'", TextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    target.tvPaymentNumber = Utils.findRequiredViewAsType(source, R.id.tv_payment_number, "field 'tvPaymentNumber'", TextView.class);
    target.tvDealNumber = Utils.findRequiredViewAsType(source, R.id.tv_deal_number, "field 'tvDealNumber'", TextView.class);
    target.tvInvalidNumber = Utils.findRequiredViewAsType(source, R.id.tv_invalid_number, "field 'tvInvalidNumber'", TextView.class);
    // This id and the eight below it are looked up only to attach the listener; the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view2131298699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_butler, "method 'onViewClicked'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "method 'onViewClicked'");
    view2131298678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_entrust_number, "method 'onViewClicked'");
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_number, "method 'onViewClicked'");
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_number, "method 'onViewClicked'");
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_number, "method 'onViewClicked'");
    view2131299295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deal_number, "method 'onViewClicked'");
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invalid_number, "method 'onViewClicked'");
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabButlerActivity target = this.target;
    // Throws if already unbound, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity must not touch its bound views, because each field is
    // null.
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

    // Clearing each listener means the views no longer hold a reference back to this activity
    // through the anonymous listener.
    view2131298533.setOnClickListener(null);
    view2131298533 = null;
    view2131298699.setOnClickListener(null);
    view2131298699 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131298678.setOnClickListener(null);
    view2131298678 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131299295.setOnClickListener(null);
    view2131299295 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
  }
}

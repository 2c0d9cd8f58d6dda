/*
 * Attaches the layout's views to WalletDetailsActivity's bound fields and routes clicks on the
 * back image and the withdraw button to onViewClicked. The constructor finds each view by id. It
 * keeps the two clickable views so that unbind can detach their listeners and clear every field it
 * set.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class WalletDetailsActivity_ViewBinding implements Unbinder {
  private WalletDetailsActivity target;

  private View viewTitleLeftImageview;

  private View viewBtnWithdraw;

  /**
   * Uses the window's decor view as the root for every lookup by id.
   */
  public WalletDetailsActivity_ViewBinding(WalletDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletDetailsActivity_ViewBinding(final WalletDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has an unexpected type,
    // so a mismatched layout fails here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    target.titleMiddleTextview = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'titleMiddleTextview'", TextView.class);
    target.tvTotalLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'tvTotalLabel'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvWithdrawLabel = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_label, "field 'tvWithdrawLabel'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvCommissionTip = Utils.findRequiredViewAsType(source, R.id.tv_commission_tip, "field 'tvCommissionTip'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.rlWithdrawLuckMoney = Utils.findRequiredViewAsType(source, R.id.look_bottom, "field 'rlWithdrawLuckMoney'", RelativeLayout.class);
    // The clickable views are stored in fields because unbind must later remove their listeners.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onViewClicked'");
    viewTitleLeftImageview = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
    // then forwards the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    viewBtnWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletDetailsActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleMiddleTextview = null;
    target.tvTotalLabel = null;
    target.tvTotalMoney = null;
    target.tvWithdrawLabel = null;
    target.tvWithdrawMoney = null;
    target.tvCommissionTip = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.etInputMoney = null;
    target.rlWithdrawLuckMoney = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewTitleLeftImageview.setOnClickListener(null);
    viewTitleLeftImageview = null;
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
  }
}

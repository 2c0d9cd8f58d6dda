/*
 * Looks up fifteen views of a NewTakeCaseActivity layout, stores them in the activity's fields,
 * and makes clicks on four of them call the activity's onViewClicked. The constructor does all the
 * lookups and listener wiring against one source view. It also keeps its own references to the
 * four clickable views so that unbind can detach their listeners. Construct once after the layout
 * is set and call unbind at most once, since a second call throws.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renbevo.wula.R;

public class NewTakeCaseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it back to null, and that null is how a repeated
   * unbind is detected.
   */
  private NewTakeCaseActivity target;

  private View llCommssionView;

  private View llRewardView;

  private View btnWithdrawView;

  /**
   * title_left_imageview has no field in the activity, so this reference is the only handle used
   * to detach its listener later.
   */
  private View titleLeftImageView;

  public NewTakeCaseActivity_ViewBinding(NewTakeCaseActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public NewTakeCaseActivity_ViewBinding(final NewTakeCaseActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast for the field where there is one,
    // and the same instance gets the listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCommssion = Utils.findRequiredViewAsType(source, R.id.tv_commssion, "field 'tvCommssion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_commssion, "field 'llCommssion' and method 'onViewClicked'");
    target.llCommssion = Utils.castView(view, R.id.ll_commssion, "field 'llCommssion'", LinearLayout.class);
    llCommssionView = view;
    // ButterKnife's debouncing listener drops a click that comes in before the previous debounced
    // click has reset, so a fast double tap gives one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; the activity tells the sources apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward' and method 'onViewClicked'");
    target.llReward = Utils.castView(view, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    llRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under bottom_index is accepted.
    target.bottomIndex = Utils.findRequiredView(source, R.id.bottom_index, "field 'bottomIndex'");
    target.mBillListView = Utils.findRequiredViewAsType(source, R.id.listview_bill, "field 'mBillListView'", ListView.class);
    target.mWalletListview = Utils.findRequiredViewAsType(source, R.id.listview_wallet, "field 'mWalletListview'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.viewswitcher = Utils.findRequiredViewAsType(source, R.id.viewswitcher, "field 'viewswitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onViewClicked'");
    titleLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewTakeCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.mTitleBar = null;
    target.tvMoney = null;
    target.tvCommssion = null;
    target.llCommssion = null;
    target.tvReward = null;
    target.llReward = null;
    target.bottomIndex = null;
    target.mBillListView = null;
    target.mWalletListview = null;
    target.mRefreshLayout = null;
    target.tvTotalNum = null;
    target.tvWithdrawMoney = null;
    target.etInputMoney = null;
    target.viewswitcher = null;
    target.btnWithdraw = null;

    // Detaching removes the anonymous listeners, which hold the activity, from views that may
    // outlive it.
    llCommssionView.setOnClickListener(null);
    llCommssionView = null;
    llRewardView.setOnClickListener(null);
    llRewardView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;
  }
}

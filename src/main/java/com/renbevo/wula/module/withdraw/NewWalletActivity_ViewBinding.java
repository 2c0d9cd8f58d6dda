/*
 * Looks up eight views of a NewWalletActivity layout into its fields and puts click listeners on
 * ten views, each calling the activity's onViewClicked. None of the ten clickable views has a
 * field in the activity, so this binder keeps them to detach their listeners in unbind. The ten
 * ids match those in the activity's click annotation, so every bound click reaches a case there.
 * Construct once after the content is set; unbind clears fields and listeners and throws if called
 * again.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class NewWalletActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it to mark the bindings as cleared.
   */
  private NewWalletActivity target;

  /**
   * Like the nine fields after it, this exists only so unbind can remove the listener and drop the
   * view.
   */
  private View titleLeftImageView;

  private View ivQuestionView;

  private View titleRightImageView;

  private View tvWithdrawView;

  private View citvBankcardView;

  private View citvPasswordView;

  private View llTotalCommissionView;

  private View llWithdrawMoneyView;

  private View llTotalLuckMoneyView;

  private View llMoneyHaveView;

  public NewWalletActivity_ViewBinding(NewWalletActivity target) {
    // The decor view covers the whole window, so lookups fail if called before the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public NewWalletActivity_ViewBinding(final NewWalletActivity target, View source) {
    this.target = target;

    // One local reused for each clickable view in turn; each is saved to its own field before the
    // next lookup.
    View view;
    // A required lookup fails at once if the id is absent or the view is not of the stated type,
    // so layout and fields must stay in step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWithdrawLuckMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_luck_money, "field 'tvWithdrawLuckMoney'", TextView.class);
    target.tvEarnMoney = Utils.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvLuckMoney = Utils.findRequiredViewAsType(source, R.id.tv_luck_money, "field 'tvLuckMoney'", TextView.class);
    target.tvHaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_have, "field 'tvHaveMoney'", TextView.class);
    // Bound even though it is hidden; the activity shows it only for some users.
    target.tvCommssionRemark = Utils.findRequiredViewAsType(source, R.id.tv_commssion_remark, "field 'tvCommssionRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onViewClicked'");
    titleLeftImageView = view;
    // The debouncing listener drops a click that comes in before the previous debounced click has
    // reset, so double taps do not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity switches on p0's id, so every listener here can share the same call.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_imageview, "method 'onViewClicked'");
    titleRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_withdraw starts the presenter's withdraw flow rather than opening a screen directly.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citv_bankcard, "method 'onViewClicked'");
    citvBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.citv_password, "method 'onViewClicked'");
    citvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_commission, "method 'onViewClicked'");
    llTotalCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_money, "method 'onViewClicked'");
    llWithdrawMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_luck_money, "method 'onViewClicked'");
    llTotalLuckMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_money_have and ll_total_luck_money both lead to the same luck-money details in the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_money_have, "method 'onViewClicked'");
    llMoneyHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewWalletActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest so the guard holds even if a later step throws.
    this.target = null;

    // Dropping the field references lets the views be collected along with the window once the
    // activity is gone.
    target.titleBar = null;
    target.tvMoney = null;
    target.tvWithdrawLuckMoney = null;
    target.tvEarnMoney = null;
    target.tvWithdrawMoney = null;
    target.tvLuckMoney = null;
    target.tvHaveMoney = null;
    target.tvCommssionRemark = null;

    // Detaching the listeners removes the anonymous classes that capture the activity from views
    // that might outlive it.
    titleLeftImageView.setOnClickListener(null);
    titleLeftImageView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    titleRightImageView.setOnClickListener(null);
    titleRightImageView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    citvBankcardView.setOnClickListener(null);
    citvBankcardView = null;
    citvPasswordView.setOnClickListener(null);
    citvPasswordView = null;
    llTotalCommissionView.setOnClickListener(null);
    llTotalCommissionView = null;
    llWithdrawMoneyView.setOnClickListener(null);
    llWithdrawMoneyView = null;
    llTotalLuckMoneyView.setOnClickListener(null);
    llTotalLuckMoneyView = null;
    llMoneyHaveView.setOnClickListener(null);
    llMoneyHaveView = null;
  }
}

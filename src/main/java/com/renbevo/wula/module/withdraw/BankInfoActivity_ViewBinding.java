/*
 * Connects BankInfoActivity's fields to its layout views and routes clicks on the change, unbind
 * and empty-state add buttons to its single onClick, which tells them apart by view id. Each
 * button view is also kept here so unbind can detach its listener, including the add button, which
 * has no field on the activity. Lookups throw with the quoted description when an id is missing or
 * has the wrong type.
 */
package com.renbevo.wula.module.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;

  private View biBtnChangeView;
  private View biBtnUnbindView;
  private View btnEmptyBankinfoView;

  @UiThread
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    // The decor view holds the layout only after the content view is set, so this constructor must
    // run after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoActivity_ViewBinding(final BankInfoActivity target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredView(source, R.id.empty_bankinfo, "field 'emptyView'");
    target.inflaterView = Utils.findRequiredView(source, R.id.inflater_bankinfo, "field 'inflaterView'");
    target.biTvBankname = Utils.findRequiredViewAsType(source, R.id.bi_tv_bankname, "field 'biTvBankname'", TextView.class);
    target.biTvBanknum = Utils.findRequiredViewAsType(source, R.id.bi_tv_banknum, "field 'biTvBanknum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bi_btn_change, "field 'biBtnChange' and method 'onClick'");
    target.biBtnChange = Utils.castView(view, R.id.bi_btn_change, "field 'biBtnChange'", Button.class);
    biBtnChangeView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, so a double tap does not start the change screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bi_btn_unbind, "field 'biBtnUnbind' and method 'onClick'");
    target.biBtnUnbind = Utils.castView(view, R.id.bi_btn_unbind, "field 'biBtnUnbind'", Button.class);
    biBtnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept only as a listener holder; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_empty_bankinfo, "method 'onClick'");
    btnEmptyBankinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind fail at the check above instead of touching
    // detached views.
    this.target = null;

    target.emptyView = null;
    target.inflaterView = null;
    target.biTvBankname = null;
    target.biTvBanknum = null;
    target.biBtnChange = null;
    target.biBtnUnbind = null;

    biBtnChangeView.setOnClickListener(null);
    biBtnChangeView = null;
    biBtnUnbindView.setOnClickListener(null);
    biBtnUnbindView = null;
    btnEmptyBankinfoView.setOnClickListener(null);
    btnEmptyBankinfoView = null;
  }
}

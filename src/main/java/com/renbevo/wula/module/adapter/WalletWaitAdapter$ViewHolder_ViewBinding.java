/*
 * Fills the four TextView fields of a WalletWaitAdapter.ViewHolder from a row view, including the
 * extra itemTaxTvRmb view, and clears all four in unbind(). Only the first unbind() succeeds: it
 * sets target to null, so a second call throws IllegalStateException.
 */
package com.renbevo.wula.module.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class WalletWaitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletWaitAdapter.ViewHolder target;

  public WalletWaitAdapter$ViewHolder_ViewBinding(WalletWaitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemTvAction = Utils.findRequiredViewAsType(source, R.id.item_tv_action, "field 'itemTvAction'", TextView.class);
    target.itemTvRmb = Utils.findRequiredViewAsType(source, R.id.item_tv_rmb, "field 'itemTvRmb'", TextView.class);
    target.itemTaxTvRmb = Utils.findRequiredViewAsType(source, R.id.item_tax_tv_rmb, "field 'itemTaxTvRmb'", TextView.class);
  }

  @Override public void unbind() {
    WalletWaitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvDate = null;
    target.itemTvAction = null;
    target.itemTvRmb = null;
    target.itemTaxTvRmb = null;
  }
}

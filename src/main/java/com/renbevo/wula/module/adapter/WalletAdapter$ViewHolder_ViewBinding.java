/*
 * Fills the three TextView fields of a WalletAdapter.ViewHolder from the row view it is given, and
 * unbind() sets them back to null.
 */
package com.renbevo.wula.module.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class WalletAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletAdapter.ViewHolder target;

  public WalletAdapter$ViewHolder_ViewBinding(WalletAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTvDate = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'itemTvDate'", TextView.class);
    target.itemTvAction = Utils.findRequiredViewAsType(source, R.id.item_tv_action, "field 'itemTvAction'", TextView.class);
    target.itemTvRmb = Utils.findRequiredViewAsType(source, R.id.item_tv_rmb, "field 'itemTvRmb'", TextView.class);
  }

  @Override public void unbind() {
    WalletAdapter.ViewHolder target = this.target;
    // unbind() works once: the first call sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTvDate = null;
    target.itemTvAction = null;
    target.itemTvRmb = null;
  }
}

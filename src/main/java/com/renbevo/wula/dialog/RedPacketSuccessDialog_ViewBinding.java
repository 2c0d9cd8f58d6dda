/*
 * Binds RedPacketSuccessDialog's two text fields and routes clicks on its two buttons through
 * debouncing listeners into the dialog's onClick; unbind reverses this once.
 */
package com.renbevo.wula.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class RedPacketSuccessDialog_ViewBinding implements Unbinder {
  private RedPacketSuccessDialog target;

  private View view7f0901b7;

  private View view7f0901b8;

  public RedPacketSuccessDialog_ViewBinding(RedPacketSuccessDialog target) {
    // Uses the decor view as the search root, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketSuccessDialog_ViewBinding(final RedPacketSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.dialog_tv_red_packet_money, "field 'mTvMoney'", TextView.class);
    target.tvAccurate = Utils.findRequiredViewAsType(source, R.id.tv_money_accurate, "field 'tvAccurate'", TextView.class);
    // The buttons have no fields on the dialog; their views are kept here only so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.dialog_btn_red_packet_konw, "method 'onClick'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_btn_red_packet_see, "method 'onClick'");
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketSuccessDialog target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.tvAccurate = null;

    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
  }
}

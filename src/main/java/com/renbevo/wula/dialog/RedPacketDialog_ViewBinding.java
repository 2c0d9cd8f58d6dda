/*
 * Wires the RedPacketDialog's annotated fields and click handlers to views found under a root
 * view, and later tears that wiring down. Construction looks up each required id, assigns the
 * typed views into the dialog's fields and attaches a debouncing listener that forwards every
 * click to the dialog's single onClick, which branches on the view id. The clickable views are
 * kept in fields so unbind can detach their listeners. unbind may run only once, and afterwards
 * the dialog's view fields are null.
 */
package com.renbevo.wula.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View view7f0901c1;

  private View view7f0900df;

  private View view7f0900e0;

  private View view7f090539;

  private View view7f09053a;

  private View view7f090535;

  private View view7f090537;

  public RedPacketDialog_ViewBinding(RedPacketDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set,
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the source tree; the quoted text names
    // the field and method so that error says which binding failed.
    view = Utils.findRequiredView(source, R.id.dialog_img_cancel, "field 'mImgCancel' and method 'onClick'");
    target.mImgCancel = Utils.castView(view, R.id.dialog_img_cancel, "field 'mImgCancel'", ImageView.class);
    view7f0901c1 = view;
    // The debouncing listener drops clicks on debounced views until the current click has been
    // handled on the main thread, which guards against running an action such as a share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a typed lookup with no listener, since onClick handles neither of
    // them.
    target.mTvRedPacketInfo = Utils.findRequiredViewAsType(source, R.id.dialog_tv_red_packet_info, "field 'mTvRedPacketInfo'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_red_packet_auth, "field 'mBtnAuth' and method 'onClick'");
    target.mBtnAuth = Utils.castView(view, R.id.btn_red_packet_auth, "field 'mBtnAuth'", Button.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_red_packet_phone, "method 'onClick'");
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_wechat, "method 'onClick'");
    view7f090539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_wxcircle, "method 'onClick'");
    view7f09053a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_qzone, "method 'onClick'");
    view7f090535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_sms, "method 'onClick'");
    view7f090537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDialog target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCancel = null;
    target.mTvRedPacketInfo = null;
    target.mTvPhone = null;
    target.mBtnAuth = null;

    // Listeners are removed so the retained views no longer reach the dialog through the
    // forwarding callbacks.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f090539.setOnClickListener(null);
    view7f090539 = null;
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
    view7f090537.setOnClickListener(null);
    view7f090537 = null;
  }
}

/*
 * ButterKnife binding for ShareInviteActivity: it finds each of the eight annotated views under
 * the root and assigns it to the matching field, then nulls those fields in unbind. It attaches no
 * listeners, because the activity wires its own clicks.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;

public class ShareInviteActivity_ViewBinding implements Unbinder {
  private ShareInviteActivity target;

  @UiThread
  public ShareInviteActivity_ViewBinding(ShareInviteActivity target) {
    // For an activity, the root is the window's decor view, so this must run after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareInviteActivity_ViewBinding(ShareInviteActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the view is absent or of
    // another type, so a layout change shows up here rather than later as a null field.
    target.layoutShareQrcode = Utils.findRequiredViewAsType(source, R.id.layout_share_qrcode, "field 'layoutShareQrcode'", RelativeLayout.class);
    target.ivShareHeader = Utils.findRequiredViewAsType(source, R.id.iv_share_header, "field 'ivShareHeader'", ImageView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    target.ivShareQrcode = Utils.findRequiredViewAsType(source, R.id.iv_share_qrcode, "field 'ivShareQrcode'", ImageView.class);
    target.layoutInviteQrcode = Utils.findRequiredViewAsType(source, R.id.layout_invite_qrcode, "field 'layoutInviteQrcode'", LinearLayout.class);
    target.ivInviteQrcode = Utils.findRequiredViewAsType(source, R.id.image_share_invite_qr, "field 'ivInviteQrcode'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareInviteActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutShareQrcode = null;
    target.ivShareHeader = null;
    target.tvShareName = null;
    target.ivShareQrcode = null;
    target.layoutInviteQrcode = null;
    target.ivInviteQrcode = null;
    target.tabLayout = null;
    target.btnShare = null;
  }
}

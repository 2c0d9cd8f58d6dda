/*
 * Copies five views from a TabInviteFragment's inflated layout into its fields and sends clicks on
 * tv_invite and tv_filter to its onClick. unbind reverses this once. The constructor must run
 * against the layout root before the fragment reads those fields. The two View fields are kept
 * only so that unbind can remove their listeners.
 */
package com.renbevo.wula.module.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renbevo.common.widget.MediumBoldTextView;
import com.renbevo.wula.R;

public class TabInviteFragment_ViewBinding implements Unbinder {
  private TabInviteFragment target;

  private View view7f090933;

  private View view7f0908f6;

  /**
   * Each lookup throws if source lacks the id or the view has another type, so a layout missing
   * any of these ids fails here. The quoted string names the field or method in that error.
   */
  public TabInviteFragment_ViewBinding(final TabInviteFragment target, View source) {
    this.target = target;

    View view;
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", MediumBoldTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRlInviteRecord = Utils.findRequiredViewAsType(source, R.id.rl_invite_record, "field 'mRlInviteRecord'", RelativeLayout.class);
    target.mIvInviteQrcode = Utils.findRequiredViewAsType(source, R.id.iv_invite_qrcode, "field 'mIvInviteQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    view7f090933 = view;
    // The debouncing listener suppresses rapid repeat clicks. Both views share target.onClick,
    // which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    view7f0908f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabInviteFragment target = this.target;
    // Since target is cleared on the first call, a second unbind throws instead of acting on stale
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarTitle = null;
    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.mRlInviteRecord = null;
    target.mIvInviteQrcode = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view7f090933.setOnClickListener(null);
    view7f090933 = null;
    view7f0908f6.setOnClickListener(null);
    view7f0908f6 = null;
  }
}

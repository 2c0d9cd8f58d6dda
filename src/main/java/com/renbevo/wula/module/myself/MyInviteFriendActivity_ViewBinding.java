/*
 * Butter Knife binder that fills the tab layout and pager fields of MyInviteFriendActivity. It
 * looks the views up by id and clears those fields again on unbind.
 */
package com.renbevo.wula.module.myself;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;

public class MyInviteFriendActivity_ViewBinding implements Unbinder {
  private MyInviteFriendActivity target;

  @UiThread
  public MyInviteFriendActivity_ViewBinding(MyInviteFriendActivity target) {
    // With no source view given, lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteFriendActivity_ViewBinding(MyInviteFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // missing or the view has another type.
    target.mTlIfTab = Utils.findRequiredViewAsType(source, R.id.m_tl_if_tab, "field 'mTlIfTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.m_vp_if, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteFriendActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlIfTab = null;
    target.mViewPager = null;
  }
}

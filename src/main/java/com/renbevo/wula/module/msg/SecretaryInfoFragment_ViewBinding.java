/*
 * Fills SecretaryInfoFragment's tab layout and view pager fields from the inflated view and clears
 * them again on unbind.
 */
package com.renbevo.wula.module.msg;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renbevo.wula.R;

public class SecretaryInfoFragment_ViewBinding implements Unbinder {
  private SecretaryInfoFragment target;

  public SecretaryInfoFragment_ViewBinding(SecretaryInfoFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted string names the field in any
    // error it raises.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SecretaryInfoFragment target = this.target;
    // Unbinding works once; a second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Connects HouseDetailsTypeFragment's view fields to its layout. The constructor finds the pager,
 * dot row and loading image by id and casts each to its type. findRequiredViewAsType throws when a
 * view is missing or has the wrong type. unbind clears the fields and drops the target, so a
 * second call throws.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HouseDetailsTypeFragment_ViewBinding implements Unbinder {
  private HouseDetailsTypeFragment target;

  public HouseDetailsTypeFragment_ViewBinding(HouseDetailsTypeFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_details_type, "field 'mViewPager'", ViewPager.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_details_type, "field 'mLayout'", LinearLayout.class);
    target.mImageLoad = Utils.findRequiredViewAsType(source, R.id.dt_img_load, "field 'mImageLoad'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseDetailsTypeFragment target = this.target;
    // Clearing target here makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLayout = null;
    target.mImageLoad = null;
  }
}

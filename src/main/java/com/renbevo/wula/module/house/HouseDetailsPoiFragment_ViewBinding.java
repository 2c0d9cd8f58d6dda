/*
 * Wires HouseDetailsPoiFragment to its views: the map image is assigned to mImaMap, and the two
 * clickable views get listeners that call the fragment's onClick with the clicked view. unbind
 * removes those listeners and clears every reference.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HouseDetailsPoiFragment_ViewBinding implements Unbinder {
  private HouseDetailsPoiFragment target;

  /**
   * These views are kept only so unbind can detach the listeners set on them.
   */
  private View detailsPoiTvView;
  private View detailsPoiNaviView;

  @UiThread
  public HouseDetailsPoiFragment_ViewBinding(final HouseDetailsPoiFragment target, View source) {
    this.target = target;

    target.mImaMap = Utils.findRequiredViewAsType(source, R.id.details_poi_img_map, "field 'mImaMap'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.details_poi_tv, "method 'onClick'");
    detailsPoiTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start
    // HousePoiActivity or the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_poi_navi, "method 'onClick'");
    detailsPoiNaviView = view;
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
    HouseDetailsPoiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImaMap = null;

    // The listeners capture the fragment, so they are removed before the view references are
    // dropped.
    detailsPoiTvView.setOnClickListener(null);
    detailsPoiTvView = null;
    detailsPoiNaviView.setOnClickListener(null);
    detailsPoiNaviView = null;
  }
}

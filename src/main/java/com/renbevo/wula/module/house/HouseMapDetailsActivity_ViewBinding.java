/*
 * Stores the map view and the two text views in HouseMapDetailsActivity's fields and sends clicks
 * on btn_map_navi to the activity's onClick. The click view has no activity field, so it is kept
 * privately here for unbind to detach. The single-argument constructor searches the window's decor
 * view.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renbevo.wula.R;

/**
 * Binds HouseMapDetailsActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class HouseMapDetailsActivity_ViewBinding implements Unbinder {
  private HouseMapDetailsActivity target;

  private View btnMapNaviView;

  public HouseMapDetailsActivity_ViewBinding(HouseMapDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseMapDetailsActivity_ViewBinding(final HouseMapDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if map_view is missing under source or is not a Baidu MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_map_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'mTvAddress'", TextView.class);
    // The description names only the method because btn_map_navi is bound to onClick without a
    // field.
    view = Utils.findRequiredView(source, R.id.btn_map_navi, "method 'onClick'");
    btnMapNaviView = view;
    // The debouncing listener drops further taps until it re-enables itself, so a double tap opens
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseMapDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvName = null;
    target.mTvAddress = null;

    // Detaching the listener stops the retained view from calling onClick on the activity after
    // unbind.
    btnMapNaviView.setOnClickListener(null);
    btnMapNaviView = null;
  }
}

/*
 * Stores the map ImageView and info TextView in HousePoiActivity's fields and nulls them on
 * unbind. The single-argument constructor searches the activity window's decor view.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds HousePoiActivity's views.
 * unbind() reverses this and may run only once.
 */
public class HousePoiActivity_ViewBinding implements Unbinder {
  private HousePoiActivity target;

  public HousePoiActivity_ViewBinding(HousePoiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HousePoiActivity_ViewBinding(HousePoiActivity target, View source) {
    this.target = target;

    // Throws if iv_poi_map or tv_poi_info is missing under source or has the wrong type.
    target.mIvMap = Utils.findRequiredViewAsType(source, R.id.iv_poi_map, "field 'mIvMap'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_poi_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    HousePoiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a repeated unbind throws instead of clearing again.
    this.target = null;

    target.mIvMap = null;
    target.mTvInfo = null;
  }
}

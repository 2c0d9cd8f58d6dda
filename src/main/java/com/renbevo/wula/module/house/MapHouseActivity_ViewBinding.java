/*
 * Binds MapHouseActivity's map view, title edit box and two filter widgets from a view tree, and
 * routes taps on five image views to the activity's single onClick(View), which must tell them
 * apart by the view passed in. The one-argument constructor searches the window's decor view, so
 * it only finds the widgets once the activity's content has been set. unbind clears the activity's
 * fields and every listener, and may run only once.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.renbevo.wula.R;
import com.renbevo.wula.widgets.filter.FilterDropView;
import com.renbevo.wula.widgets.filter.FilterMergeView;

public class MapHouseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private MapHouseActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can detach its listener.
   */
  private View view7f09085b;

  private View view7f0905c8;

  private View view7f0905cb;

  private View view7f0905ca;

  private View view7f0905c9;

  public MapHouseActivity_ViewBinding(MapHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapHouseActivity_ViewBinding(final MapHouseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the quoted field if source lacks the id or holds
    // a view of another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.title_middle_textview, "field 'mEditText'", EditText.class);
    target.mFilterDropView = Utils.findRequiredViewAsType(source, R.id.filter_dropview, "field 'mFilterDropView'", FilterDropView.class);
    target.mMergeView = Utils.findRequiredViewAsType(source, R.id.mergeview, "field 'mMergeView'", FilterMergeView.class);
    view7f09085b = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives in quick succession, so one press
    // reaches onClick once.
    view7f09085b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The zoom-in, zoom-out, locate and back images all share the activity's one handler.
    view7f0905c8 = Utils.findRequiredView(source, R.id.map_img_add_level, "method 'onClick'");
    view7f0905c8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0905cb = Utils.findRequiredView(source, R.id.map_img_minus_level, "method 'onClick'");
    view7f0905cb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0905ca = Utils.findRequiredView(source, R.id.map_img_local, "method 'onClick'");
    view7f0905ca.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0905c9 = Utils.findRequiredView(source, R.id.map_img_back, "method 'onClick'");
    view7f0905c9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapHouseActivity target = this.target;
    // A second unbind call fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mEditText = null;
    target.mFilterDropView = null;
    target.mMergeView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listener classes.
    view7f09085b.setOnClickListener(null);
    view7f09085b = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
    view7f0905cb.setOnClickListener(null);
    view7f0905cb = null;
    view7f0905ca.setOnClickListener(null);
    view7f0905ca = null;
    view7f0905c9.setOnClickListener(null);
    view7f0905c9 = null;
  }
}

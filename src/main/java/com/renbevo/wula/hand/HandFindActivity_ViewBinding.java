/*
 * Binds HandFindActivity's annotated fields and click handler to views. The constructor finds each
 * required view by id, casts it to the field's type, and assigns it straight into the activity's
 * package-visible fields. The five clickable views (district, property, room, decoration and
 * submit) each get a debouncing listener that forwards to onViewClicked, and they are kept here so
 * unbind can detach them. unbind nulls every bound field and listener.
 */
package com.renbevo.wula.hand;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HandFindActivity_ViewBinding implements Unbinder {
  private HandFindActivity target;

  private View viewTvDistrict;

  private View viewTvProperty;

  private View viewTvRoom;

  private View viewTvDecoration;

  private View viewBtnSubmit;

  public HandFindActivity_ViewBinding(HandFindActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HandFindActivity_ViewBinding(final HandFindActivity target, View source) {
    this.target = target;

    // Each findRequired call fails, citing the quoted field or method, when the id is missing or
    // the view has the wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onViewClicked'");
    target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    viewTvDistrict = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on a picker or on
    // submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onViewClicked'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", TextView.class);
    viewTvProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onViewClicked'");
    target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
    viewTvRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAreaMin = Utils.findRequiredViewAsType(source, R.id.et_area_min, "field 'etAreaMin'", EditText.class);
    target.etAreaMax = Utils.findRequiredViewAsType(source, R.id.et_area_max, "field 'etAreaMax'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_decoration, "field 'tvDecoration' and method 'onViewClicked'");
    target.tvDecoration = Utils.castView(view, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    viewTvDecoration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoneyMin = Utils.findRequiredViewAsType(source, R.id.et_money_min, "field 'etMoneyMin'", EditText.class);
    target.etMoneyMax = Utils.findRequiredViewAsType(source, R.id.et_money_max, "field 'etMoneyMax'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The submit button is not assigned to any activity field; it is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandFindActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching cleared views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvDistrict = null;
    target.tvProperty = null;
    target.tvRoom = null;
    target.etAreaMin = null;
    target.etAreaMax = null;
    target.tvDecoration = null;
    target.etMoneyMin = null;
    target.etMoneyMax = null;
    target.etUsername = null;
    target.etMobile = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity.
    viewTvDistrict.setOnClickListener(null);
    viewTvDistrict = null;
    viewTvProperty.setOnClickListener(null);
    viewTvProperty = null;
    viewTvRoom.setOnClickListener(null);
    viewTvRoom = null;
    viewTvDecoration.setOnClickListener(null);
    viewTvDecoration = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

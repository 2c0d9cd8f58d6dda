/*
 * Binds every input and label of the sell form into HandSellActivity, using ButterKnife helpers.
 * It sends taps on the room, decoration and submit views to onViewClicked. Each lookup is
 * required, so a layout missing any of these ids makes construction throw. unbind reverses all
 * assignments and listeners and is valid only once.
 */
package com.renbevo.wula.hand;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class HandSellActivity_ViewBinding implements Unbinder {
  private HandSellActivity target;

  /**
   * These three views carry listeners and are kept so unbind can detach them; the other inputs
   * need only the activity field.
   */
  private View tvRoomView;

  private View tvDecorationView;

  private View btnSubmitView;

  /**
   * The decor view is used as the search root, so the activity's layout must be set before
   * binding.
   */
  public HandSellActivity_ViewBinding(HandSellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandSellActivity_ViewBinding(final HandSellActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCompoundName = Utils.findRequiredViewAsType(source, R.id.et_compound_name, "field 'etCompoundName'", EditText.class);
    // findRequiredView and castView are split for clickable views, so the same View object both
    // fills the typed field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_room, "field 'tvRoom' and method 'onViewClicked'");
    target.tvRoom = Utils.castView(view, R.id.tv_room, "field 'tvRoom'", TextView.class);
    tvRoomView = view;
    // The debounced listener ignores a rapid second tap, which keeps a double tap from opening a
    // picker twice or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    target.etFloorMax = Utils.findRequiredViewAsType(source, R.id.et_floor_max, "field 'etFloorMax'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_decoration, "field 'tvDecoration' and method 'onViewClicked'");
    target.tvDecoration = Utils.castView(view, R.id.tv_decoration, "field 'tvDecoration'", TextView.class);
    tvDecorationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandSellActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the activity no longer holds the views after
    // unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.etCompoundName = null;
    target.tvRoom = null;
    target.etArea = null;
    target.etFloor = null;
    target.etFloorMax = null;
    target.etAge = null;
    target.tvDecoration = null;
    target.etMoney = null;
    target.etUsername = null;
    target.etMobile = null;
    target.etRemark = null;
    target.btnSubmit = null;

    // Listeners are removed last, which drops the references from the views back to the activity.
    tvRoomView.setOnClickListener(null);
    tvRoomView = null;
    tvDecorationView.setOnClickListener(null);
    tvDecorationView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

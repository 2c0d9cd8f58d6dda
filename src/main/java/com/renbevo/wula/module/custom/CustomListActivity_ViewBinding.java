/*
 * Binds the customer list screen's views into its activity fields and sends taps on two other
 * views to the activity's onClick. The bound views are a top radio group with doing and done
 * buttons, a five-button group (ids ending in _not), a three-button group (ids ending in _done)
 * and an indicator line image. The back arrow and the search bar get click listeners only. Any
 * missing id or wrong view type makes construction throw, and unbind clears everything.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds CustomListActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class CustomListActivity_ViewBinding implements Unbinder {
  private CustomListActivity target;

  /**
   * The two click sources have no activity field, so these references are the only way for unbind
   * to reach them and remove their listeners.
   */
  private View titleLeftImageviewView;

  private View mLlSearchView;

  public CustomListActivity_ViewBinding(CustomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomListActivity_ViewBinding(final CustomListActivity target, View source) {
    this.target = target;

    View view;
    // The radio groups are bound as plain fields with no listeners here, so the activity itself
    // must react to tab changes.
    target.mRbDoing = Utils.findRequiredViewAsType(source, R.id.m_rb_doing, "field 'mRbDoing'", RadioButton.class);
    target.mRbDone = Utils.findRequiredViewAsType(source, R.id.m_rb_done, "field 'mRbDone'", RadioButton.class);
    target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.m_rb_group, "field 'mRbGroup'", RadioGroup.class);
    // The five _not buttons belong to mClRgTabNot, and the three _done buttons below belong to
    // mClRgTabDone.
    target.mClRb1Not = Utils.findRequiredViewAsType(source, R.id.m_cl_rb1_not, "field 'mClRb1Not'", RadioButton.class);
    target.mClRb2Not = Utils.findRequiredViewAsType(source, R.id.m_cl_rb2_not, "field 'mClRb2Not'", RadioButton.class);
    target.mClRb3Not = Utils.findRequiredViewAsType(source, R.id.m_cl_rb3_not, "field 'mClRb3Not'", RadioButton.class);
    target.mClRb4Not = Utils.findRequiredViewAsType(source, R.id.m_cl_rb4_not, "field 'mClRb4Not'", RadioButton.class);
    target.mClRb5Not = Utils.findRequiredViewAsType(source, R.id.m_cl_rb5_not, "field 'mClRb5Not'", RadioButton.class);
    target.mClRgTabNot = Utils.findRequiredViewAsType(source, R.id.m_cl_rg_tab_not, "field 'mClRgTabNot'", RadioGroup.class);
    target.mClRb1Done = Utils.findRequiredViewAsType(source, R.id.m_cl_rb1_done, "field 'mClRb1Done'", RadioButton.class);
    target.mClRb2Done = Utils.findRequiredViewAsType(source, R.id.m_cl_rb2_done, "field 'mClRb2Done'", RadioButton.class);
    target.mClRb3Done = Utils.findRequiredViewAsType(source, R.id.m_cl_rb3_done, "field 'mClRb3Done'", RadioButton.class);
    target.mClRgTabDone = Utils.findRequiredViewAsType(source, R.id.m_cl_rg_tab_done, "field 'mClRgTabDone'", RadioGroup.class);
    target.mClIvLine = Utils.findRequiredViewAsType(source, R.id.cl_iv_line, "field 'mClIvLine'", ImageView.class);
    // The description reads "method 'onClick'" only, because this view is used just as a click
    // source and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.title_left_imageview, "method 'onClick'");
    titleLeftImageviewView = view;
    // Both listeners call the same onClick, which must tell the back arrow and the search bar
    // apart by view id; debouncing lets only the first of quick repeated taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_search, "method 'onClick'");
    mLlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling the field makes a repeated unbind throw instead of
    // clearing twice.
    CustomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbDoing = null;
    target.mRbDone = null;
    target.mRbGroup = null;
    target.mClRb1Not = null;
    target.mClRb2Not = null;
    target.mClRb3Not = null;
    target.mClRb4Not = null;
    target.mClRb5Not = null;
    target.mClRgTabNot = null;
    target.mClRb1Done = null;
    target.mClRb2Done = null;
    target.mClRb3Done = null;
    target.mClRgTabDone = null;
    target.mClIvLine = null;

    // Both click views were set in the constructor, so neither is null here; each listener is
    // removed before its reference is dropped.
    titleLeftImageviewView.setOnClickListener(null);
    titleLeftImageviewView = null;
    mLlSearchView.setOnClickListener(null);
    mLlSearchView = null;
  }
}

/*
 * Binds AuthActivity's annotated fields to views found by id under a source view, sends clicks on
 * four of those views to the activity's onClick, and undoes all of this in unbind. The
 * one-argument constructor uses the activity window's decor view as the source. The four clickable
 * views are kept in fields so unbind can remove their listeners. Each binding is required, so a
 * missing id or a view of the wrong type fails the binding instead of leaving a field null.
 */
package com.renbevo.wula.module.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is what makes a second unbind throw.
   */
  private AuthActivity target;

  /**
   * These hold the views that have click listeners, so that unbind can remove those listeners.
   */
  private View anchangView;
  private View photoView;
  private View submitView;
  private View cityView;

  /**
   * Binds against the whole window, so the layout must be set before this runs.
   */
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_et_ia_real_name, "field 'mTvName'", EditText.class);
    // Found and cast in two steps because the same view becomes both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_auth_anchang, "field 'mTvAnchang' and method 'onClick'");
    target.mTvAnchang = Utils.castView(view, R.id.tv_auth_anchang, "field 'mTvAnchang'", TextView.class);
    anchangView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_real_name_id_photo, "field 'mIvRealNameIdPhoto' and method 'onClick'");
    target.mIvRealNameIdPhoto = Utils.castView(view, R.id.m_iv_real_name_id_photo, "field 'mIvRealNameIdPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_auth_status, "field 'mImgStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.m_btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.auth_ll_reason, "field 'mLayoutReason'", LinearLayout.class);
    target.fastLayout = Utils.findRequiredViewAsType(source, R.id.ll_fast, "field 'fastLayout'", LinearLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.auth_tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvACJG = Utils.findRequiredViewAsType(source, R.id.tv_auth_anchang_jigou, "field 'mTvACJG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_ia_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = Utils.castView(view, R.id.m_tv_ia_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFastAuthEdit = Utils.findRequiredViewAsType(source, R.id.et_auth_fast, "field 'mFastAuthEdit'", EditText.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_userAuth, "field 'mRgGroup'", RadioGroup.class);
    target.mRbAnchang = Utils.findRequiredViewAsType(source, R.id.rb_userAuth_garden, "field 'mRbAnchang'", RadioButton.class);
    target.mRbZhongjie = Utils.findRequiredViewAsType(source, R.id.rb_userAuth_organization, "field 'mRbZhongjie'", RadioButton.class);
    target.mRbFree = Utils.findRequiredViewAsType(source, R.id.rb_userAuth_free, "field 'mRbFree'", RadioButton.class);
  }

  /**
   * Clears target first, so any second call fails at once. Then it nulls every bound field and
   * removes the four click listeners.
   */
  @Override
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvAnchang = null;
    target.mIvRealNameIdPhoto = null;
    target.mImgStatus = null;
    target.mBtnSubmit = null;
    target.mLayoutReason = null;
    target.fastLayout = null;
    target.mTvReason = null;
    target.mTvACJG = null;
    target.mTvCity = null;
    target.mFastAuthEdit = null;
    target.mRgGroup = null;
    target.mRbAnchang = null;
    target.mRbZhongjie = null;
    target.mRbFree = null;

    anchangView.setOnClickListener(null);
    anchangView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}

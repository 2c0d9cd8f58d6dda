/*
 * Binds the identity-verification screen's views into the activity's fields. Taps on four of those
 * views (Anchang text, ID photo, submit button and city text) all go to the activity's single
 * onClick(View), which must tell them apart by view id. findRequiredView throws if an id is
 * missing from the layout, and castView throws if the view has a different type. unbind nulls
 * every field and removes the four listeners.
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

/**
 * The first commit binds this screen with the pre-8.4 MyselfAuthIDActivity$$ViewBinder, which the
 * ButterKnife runtime of the build no longer reads: the same bindings in the current form.
 */
public class MyselfAuthIDActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks this binding as already released.
   */
  private MyselfAuthIDActivity target;

  /**
   * The four views that got click listeners are kept here, because unbind must detach those
   * listeners after the activity fields are cleared.
   */
  private View clickView1;
  private View clickView2;
  private View clickView3;
  private View clickView4;

  public MyselfAuthIDActivity_ViewBinding(MyselfAuthIDActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyselfAuthIDActivity_ViewBinding(final MyselfAuthIDActivity target, View source) {
    this.target = target;

    // view is reused for each lookup. For clickable views it also feeds the matching clickView
    // field before the listener is attached.
    View view;
    // The description string only names the field or method in the exception message when the view
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.m_et_ia_real_name, "field 'mTvName'");
    target.mTvName = Utils.castView(view, R.id.m_et_ia_real_name, "field 'mTvName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_anchang, "field 'mTvAnchang' and method 'onClick'");
    target.mTvAnchang = Utils.castView(view, R.id.tv_auth_anchang, "field 'mTvAnchang'", TextView.class);
    clickView1 = view;
    // DebouncingOnClickListener lets through only the first of rapid repeated taps, so a double
    // tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_real_name_id_photo, "field 'mIvRealNameIdPhoto' and method 'onClick'");
    target.mIvRealNameIdPhoto = Utils.castView(view, R.id.m_iv_real_name_id_photo, "field 'mIvRealNameIdPhoto'", ImageView.class);
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, only the submit button and the city text get listeners; the status image, the
    // reason views and the organization text are bound as fields only.
    view = Utils.findRequiredView(source, R.id.img_auth_status, "field 'mImgStatus'");
    target.mImgStatus = Utils.castView(view, R.id.img_auth_status, "field 'mImgStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.m_btn_submit, "field 'mBtnSubmit'", Button.class);
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_ll_reason, "field 'mLayoutReason'");
    target.mLayoutReason = Utils.castView(view, R.id.auth_ll_reason, "field 'mLayoutReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fast, "field 'fastLayout'");
    target.fastLayout = Utils.castView(view, R.id.ll_fast, "field 'fastLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.auth_tv_reason, "field 'mTvReason'");
    target.mTvReason = Utils.castView(view, R.id.auth_tv_reason, "field 'mTvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_anchang_jigou, "field 'mTvACJG'");
    target.mTvACJG = Utils.castView(view, R.id.tv_auth_anchang_jigou, "field 'mTvACJG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_tv_ia_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = Utils.castView(view, R.id.m_tv_ia_city, "field 'mTvCity'", TextView.class);
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_auth_fast, "field 'mFastAuthEdit'");
    target.mFastAuthEdit = Utils.castView(view, R.id.et_auth_fast, "field 'mFastAuthEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_ll_city, "field 'mLlCity'");
    target.mLlCity = Utils.castView(view, R.id.m_ll_city, "field 'mLlCity'", LinearLayout.class);
    // The radio group and its three buttons get no listeners here, so any check-change handling
    // has to be set up by the activity itself.
    view = Utils.findRequiredView(source, R.id.rg_auth_group, "field 'mRgGroup'");
    target.mRgGroup = Utils.castView(view, R.id.rg_auth_group, "field 'mRgGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_auth_anchang, "field 'mRbAnchang'");
    target.mRbAnchang = Utils.castView(view, R.id.rb_auth_anchang, "field 'mRbAnchang'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rb_auth_zhongjie, "field 'mRbZhongjie'");
    target.mRbZhongjie = Utils.castView(view, R.id.rb_auth_zhongjie, "field 'mRbZhongjie'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rb_auth_free, "field 'mRbFree'");
    target.mRbFree = Utils.castView(view, R.id.rb_auth_free, "field 'mRbFree'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    MyselfAuthIDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view tree.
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
    target.mLlCity = null;
    target.mRgGroup = null;
    target.mRbAnchang = null;
    target.mRbZhongjie = null;
    target.mRbFree = null;
    // Each clickView is non-null here, because the constructor assigned all four before returning;
    // listeners are removed first and then the references are dropped.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
  }
}

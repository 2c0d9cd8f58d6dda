/*
 * Binds the header, cover and grid views of StoreTemplateActivity to its fields, and sends clicks
 * on mystore_iv_back and template_btn_submit to the activity's onClick(View). That method tells
 * the two apart by view id. unbind nulls the fields, detaches both listeners, and throws
 * IllegalStateException if called again.
 */
package com.renbevo.wula.module.store;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class StoreTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A repeated unbind call checks this and throws.
   */
  private StoreTemplateActivity target;

  /**
   * These two fields hold the clickable views only so unbind can remove their listeners. Neither
   * view is assigned to an activity field.
   */
  private View ivBackView;

  private View btnSubmitView;

  @UiThread
  public StoreTemplateActivity_ViewBinding(StoreTemplateActivity target) {
    // Ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreTemplateActivity_ViewBinding(final StoreTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.mCivFace = Utils.findRequiredViewAsType(source, R.id.mystore_civ_face, "field 'mCivFace'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mystore_tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvIsauth = Utils.findRequiredViewAsType(source, R.id.mystore_iv_isauth, "field 'mIvIsauth'", ImageView.class);
    target.mTvEditInfo = Utils.findRequiredViewAsType(source, R.id.mystore_tv_edit_info, "field 'mTvEditInfo'", TextView.class);
    target.mTvTomonthVisitNum = Utils.findRequiredViewAsType(source, R.id.m_tv_tomonth_visit_num, "field 'mTvTomonthVisitNum'", TextView.class);
    target.mTvAllVisitNum = Utils.findRequiredViewAsType(source, R.id.m_tv_all_visit_num, "field 'mTvAllVisitNum'", TextView.class);
    // The mystore_rl_modify_face id is bound as an ImageView into mImgBackground. The lookup fails
    // if the view there is of another type.
    target.mImgBackground = Utils.findRequiredViewAsType(source, R.id.mystore_rl_modify_face, "field 'mImgBackground'", ImageView.class);
    target.mRlModifyLayout = Utils.findRequiredViewAsType(source, R.id.mystore_rl_modify_layout, "field 'mRlModifyLayout'", RelativeLayout.class);
    target.mGridview = Utils.findRequiredViewAsType(source, R.id.template_gridview, "field 'mGridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.mystore_iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second call throws instead of clearing fields twice.
    this.target = null;

    target.mCivFace = null;
    target.mTvNickname = null;
    target.mIvIsauth = null;
    target.mTvEditInfo = null;
    target.mTvTomonthVisitNum = null;
    target.mTvAllVisitNum = null;
    target.mImgBackground = null;
    target.mRlModifyLayout = null;
    target.mGridview = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

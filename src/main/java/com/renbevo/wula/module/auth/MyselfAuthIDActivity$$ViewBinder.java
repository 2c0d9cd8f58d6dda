/*
 * Binds the identity-verification screen's layout views to the activity's fields and routes four
 * of them to the activity's single onClick handler. bind finds each required view by resource id
 * in the given source, casts it to the field's type and stores it on the target. The quoted
 * description names the field, so a missing or wrongly typed view fails with an error that says
 * which field it was. unbind runs after bind and clears those field references again.
 */
package com.renbevo.wula.module.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevo.wula.R;

/**
 * Generic over T, so a subclass of the activity can use the same binder; only fields declared on
 * MyselfAuthIDActivity are set.
 */
public class MyselfAuthIDActivity$$ViewBinder<T extends MyselfAuthIDActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The `view` local is reused for every lookup, so each click listener has to be attached right
   * after its cast, before the next lookup overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_et_ia_real_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.m_et_ia_real_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_auth_anchang, "field 'mTvAnchang' and method 'onClick'");
    target.mTvAnchang = finder.castView(view, R.id.tv_auth_anchang, "field 'mTvAnchang'");
    // A debouncing listener delivers a fast double tap only once, so one gesture gives one onClick
    // for this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.m_iv_real_name_id_photo, "field 'mIvRealNameIdPhoto' and method 'onClick'");
    target.mIvRealNameIdPhoto = finder.castView(view, R.id.m_iv_real_name_id_photo, "field 'mIvRealNameIdPhoto'");
    // The photo view opens the image picker through the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.img_auth_status, "field 'mImgStatus'");
    target.mImgStatus = finder.castView(view, R.id.img_auth_status, "field 'mImgStatus'");
    view = finder.findRequiredView(source, R.id.m_btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.m_btn_submit, "field 'mBtnSubmit'");
    // The submit button also goes through the debounced listener, so a double tap does not run
    // validation and submission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_ll_reason, "field 'mLayoutReason'");
    target.mLayoutReason = finder.castView(view, R.id.auth_ll_reason, "field 'mLayoutReason'");
    view = finder.findRequiredView(source, R.id.ll_fast, "field 'fastLayout'");
    target.fastLayout = finder.castView(view, R.id.ll_fast, "field 'fastLayout'");
    view = finder.findRequiredView(source, R.id.auth_tv_reason, "field 'mTvReason'");
    target.mTvReason = finder.castView(view, R.id.auth_tv_reason, "field 'mTvReason'");
    view = finder.findRequiredView(source, R.id.tv_auth_anchang_jigou, "field 'mTvACJG'");
    target.mTvACJG = finder.castView(view, R.id.tv_auth_anchang_jigou, "field 'mTvACJG'");
    // The city label is clickable as well; onClick tells the four views apart by view id.
    view = finder.findRequiredView(source, R.id.m_tv_ia_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.m_tv_ia_city, "field 'mTvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_auth_fast, "field 'mFastAuthEdit'");
    target.mFastAuthEdit = finder.castView(view, R.id.et_auth_fast, "field 'mFastAuthEdit'");
    view = finder.findRequiredView(source, R.id.m_ll_city, "field 'mLlCity'");
    target.mLlCity = finder.castView(view, R.id.m_ll_city, "field 'mLlCity'");
    view = finder.findRequiredView(source, R.id.rg_auth_group, "field 'mRgGroup'");
    target.mRgGroup = finder.castView(view, R.id.rg_auth_group, "field 'mRgGroup'");
    view = finder.findRequiredView(source, R.id.rb_auth_anchang, "field 'mRbAnchang'");
    target.mRbAnchang = finder.castView(view, R.id.rb_auth_anchang, "field 'mRbAnchang'");
    view = finder.findRequiredView(source, R.id.rb_auth_zhongjie, "field 'mRbZhongjie'");
    target.mRbZhongjie = finder.castView(view, R.id.rb_auth_zhongjie, "field 'mRbZhongjie'");
    view = finder.findRequiredView(source, R.id.rb_auth_free, "field 'mRbFree'");
    target.mRbFree = finder.castView(view, R.id.rb_auth_free, "field 'mRbFree'");
  }

  /**
   * Only the 16 fields are nulled; the listeners set in bind stay on their views and keep a
   * reference to target until those views are released.
   */
  @Override public void unbind(T target) {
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
  }
}

/*
 * Butter Knife binder for MyselfInfoAcitivity. It assigns the eleven annotated view fields and
 * attaches a debouncing click listener to six rows. Each listener forwards the clicked view to
 * target.onClick. The six clicked views are also kept in this binder's own fields. That lets
 * unbind remove the listeners after nulling the activity's fields.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class MyselfInfoAcitivity_ViewBinding implements Unbinder {
  private MyselfInfoAcitivity target;

  /**
   * References kept only so unbind can detach the listeners. The rl_info and mi_rl_modify_face
   * views have no matching activity field.
   */
  private View miRlNicknameView;
  private View miRlWechatView;
  private View miRlPhoneView;
  private View miRlWorkYearView;
  private View rlInfoView;
  private View miRlModifyFaceView;

  @UiThread
  public MyselfInfoAcitivity_ViewBinding(MyselfInfoAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyselfInfoAcitivity_ViewBinding(final MyselfInfoAcitivity target, View source) {
    this.target = target;

    View view;
    target.miCivFace = Utils.findRequiredViewAsType(source, R.id.mi_civ_face, "field 'miCivFace'", ImageView.class);
    target.miTvNickname = Utils.findRequiredViewAsType(source, R.id.mi_tv_nickname, "field 'miTvNickname'", TextView.class);
    // Clickable rows are found once as plain Views, so the same instance can get the listener and
    // then be cast into the activity field. castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mi_rl_nickname, "field 'miRlNickname' and method 'onClick'");
    target.miRlNickname = Utils.castView(view, R.id.mi_rl_nickname, "field 'miRlNickname'", RelativeLayout.class);
    miRlNicknameView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until it
    // re-enables itself on the next main-thread pass. This stops double taps from opening a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    target.miTvWechat = Utils.findRequiredViewAsType(source, R.id.mi_tv_wechat, "field 'miTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mi_rl_wechat, "field 'miRlWechat' and method 'onClick'");
    target.miRlWechat = Utils.castView(view, R.id.mi_rl_wechat, "field 'miRlWechat'", RelativeLayout.class);
    miRlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.miTvPhone = Utils.findRequiredViewAsType(source, R.id.mi_tv_phone, "field 'miTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mi_rl_phone, "field 'miRlPhone' and method 'onClick'");
    target.miRlPhone = Utils.castView(view, R.id.mi_rl_phone, "field 'miRlPhone'", RelativeLayout.class);
    miRlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.miTvWorkYear = Utils.findRequiredViewAsType(source, R.id.mi_tv_work_year, "field 'miTvWorkYear'", TextView.class);
    target.tvInfoModify = Utils.findRequiredViewAsType(source, R.id.tv_info_modify, "field 'tvInfoModify'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mi_rl_work_year, "field 'miRlWorkYear' and method 'onClick'");
    target.miRlWorkYear = Utils.castView(view, R.id.mi_rl_work_year, "field 'miRlWorkYear'", RelativeLayout.class);
    miRlWorkYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here. A missing id still throws, with a message naming the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mi_rl_modify_face, "method 'onClick'");
    miRlModifyFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyselfInfoAcitivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails fast instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.miCivFace = null;
    target.miTvNickname = null;
    target.miRlNickname = null;
    target.miTvWechat = null;
    target.miRlWechat = null;
    target.miTvPhone = null;
    target.miRlPhone = null;
    target.miTvWorkYear = null;
    target.tvInfoModify = null;
    target.tvInfo = null;
    target.miRlWorkYear = null;

    // Removing the listeners ends their hold on the activity through the captured final target.
    miRlNicknameView.setOnClickListener(null);
    miRlNicknameView = null;
    miRlWechatView.setOnClickListener(null);
    miRlWechatView = null;
    miRlPhoneView.setOnClickListener(null);
    miRlPhoneView = null;
    miRlWorkYearView.setOnClickListener(null);
    miRlWorkYearView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    miRlModifyFaceView.setOnClickListener(null);
    miRlModifyFaceView = null;
  }
}

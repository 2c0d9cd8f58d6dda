/*
 * Binds a CaiPanEnterActivity's views to its thirteen annotated fields and forwards clicks on the
 * submit button and the reminder text to the activity's onClick. The constructor resolves each id
 * under the source view and fails at once if a required view is absent. The two clickable views
 * are also kept here so unbind can remove their listeners and clear every field on the target.
 * Unbind may run once only.
 */
package com.renbevo.wula.module.house;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class CaiPanEnterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; the null check there relies on it.
   */
  private CaiPanEnterActivity target;

  /**
   * Kept only for listener cleanup. The reminder view has no field on the activity.
   */
  private View btnSubmitView;
  private View tvRemindView;

  public CaiPanEnterActivity_ViewBinding(CaiPanEnterActivity target) {
    // Looks up views from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CaiPanEnterActivity_ViewBinding(final CaiPanEnterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_caipan_title, "field 'mTvTitle'", TextView.class);
    target.mTvFlow = Utils.findRequiredViewAsType(source, R.id.tv_caipan_flow, "field 'mTvFlow'", TextView.class);
    target.mImgHouse = Utils.findRequiredViewAsType(source, R.id.img_caipan_house, "field 'mImgHouse'", ImageView.class);
    target.mTvGardenName = Utils.findRequiredViewAsType(source, R.id.tv_caipan_garden_name, "field 'mTvGardenName'", TextView.class);
    target.mTvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_caipan_yongjin, "field 'mTvYongjin'", TextView.class);
    target.mTvJunjia = Utils.findRequiredViewAsType(source, R.id.tv_caipan_junjia, "field 'mTvJunjia'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_caipan_address, "field 'mTvAddress'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_caipan_reward, "field 'mTvReward'", TextView.class);
    target.mTvAggregation = Utils.findRequiredViewAsType(source, R.id.tv_caipan_aggregation, "field 'mTvAggregation'", TextView.class);
    target.mEtNameInput = Utils.findRequiredViewAsType(source, R.id.tv_caipan_name_input, "field 'mEtNameInput'", EditText.class);
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_caipan_status, "field 'mImgStatus'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_caipan_phone, "field 'mTvPhone'", TextView.class);
    // The submit button is both assigned and clicked, so one lookup covers both and any error
    // names both bindings.
    view = Utils.findRequiredView(source, R.id.caipan_btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.caipan_btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // Both listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.caipan_tv_remind, "method 'onClick'");
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaiPanEnterActivity target = this.target;
    // A second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvFlow = null;
    target.mImgHouse = null;
    target.mTvGardenName = null;
    target.mTvYongjin = null;
    target.mTvJunjia = null;
    target.mTvAddress = null;
    target.mTvReward = null;
    target.mTvAggregation = null;
    target.mEtNameInput = null;
    target.mImgStatus = null;
    target.mTvPhone = null;
    target.mBtnSubmit = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
  }
}

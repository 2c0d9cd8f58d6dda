/*
 * Fills TipOffActivity's content field and image label, and sends clicks from the image label and
 * the submit button to its single onClick, which tells them apart by view id. The label is found
 * once and then cast, so the same instance is both the field and the view whose listener unbind
 * removes.
 */
package com.renbevo.wula.module.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds TipOffActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class TipOffActivity_ViewBinding implements Unbinder {
  private TipOffActivity target;

  private View tvTipOffImgView;

  private View btnTipOffSubmitView;

  public TipOffActivity_ViewBinding(TipOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipOffActivity_ViewBinding(final TipOffActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_tip_off, "field 'mEtContent'", EditText.class);
    // The quoted description covers both uses of this id, naming the field and the method in any
    // lookup error.
    view = Utils.findRequiredView(source, R.id.tv_tip_off_img, "field 'mTvImg' and method 'onClick'");
    target.mTvImg = Utils.castView(view, R.id.tv_tip_off_img, "field 'mTvImg'", TextView.class);
    tvTipOffImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip_off_submit, "method 'onClick'");
    btnTipOffSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TipOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mEtContent = null;
    target.mTvImg = null;

    // Listeners come off through the kept views, because mTvImg was nulled just above and the
    // submit button has no field at all.
    tvTipOffImgView.setOnClickListener(null);
    tvTipOffImgView = null;
    btnTipOffSubmitView.setOnClickListener(null);
    btnTipOffSubmitView = null;
  }
}

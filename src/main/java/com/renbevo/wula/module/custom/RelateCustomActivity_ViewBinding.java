/*
 * Connects RelateCustomActivity to its layout. It assigns the number field, the radio group, the
 * three radio buttons and the add button, and routes add-button clicks through a debouncing
 * listener to onClick(). unbind nulls every field and detaches the listener, and calling it a
 * second time throws IllegalStateException. The one-argument constructor takes the window's decor
 * view as the root, so the content view must already be set.
 */
package com.renbevo.wula.module.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class RelateCustomActivity_ViewBinding implements Unbinder {
  private RelateCustomActivity target;

  /**
   * The add button, kept so that unbind can detach its listener.
   */
  private View view7f0904b2;

  public RelateCustomActivity_ViewBinding(RelateCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelateCustomActivity_ViewBinding(final RelateCustomActivity target, View source) {
    this.target = target;

    View view;
    target.mEtRelateRelateNum = Utils.findRequiredViewAsType(source, R.id.m_et_relate_relate_num, "field 'mEtRelateRelateNum'", EditText.class);
    target.mRgRelates = Utils.findRequiredViewAsType(source, R.id.m_rg_relates, "field 'mRgRelates'", RadioGroup.class);
    target.mRbRelateCouple = Utils.findRequiredViewAsType(source, R.id.m_rb_relate_couple, "field 'mRbRelateCouple'", RadioButton.class);
    target.mRbRelateParents = Utils.findRequiredViewAsType(source, R.id.m_rb_relate_parents, "field 'mRbRelateParents'", RadioButton.class);
    target.mRbRelateChilds = Utils.findRequiredViewAsType(source, R.id.m_rb_relate_childs, "field 'mRbRelateChilds'", RadioButton.class);
    // The add button is both a field and the click target, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.m_btn_relate_add, "field 'mBtnRelateAdd' and method 'onClick'");
    target.mBtnRelateAdd = Utils.castView(view, R.id.m_btn_relate_add, "field 'mBtnRelateAdd'", Button.class);
    view7f0904b2 = view;
    // Debouncing keeps a quick double tap from sending two relation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RelateCustomActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of acting on fields that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRelateRelateNum = null;
    target.mRgRelates = null;
    target.mRbRelateCouple = null;
    target.mRbRelateParents = null;
    target.mRbRelateChilds = null;
    target.mBtnRelateAdd = null;

    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
  }
}

/*
 * Binds the views of the appeal-details screen to fields on ModifyApplyActivity and routes clicks
 * on four of them to the activity's single onViewClicked handler. The constructor looks up every
 * view once, and unbind later clears those fields and detaches the listeners, so unbind must come
 * after construction and only once. The four stored view fields exist only so unbind can reach the
 * clickable views again.
 */
package com.renbevo.wula.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

public class ModifyApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and checks it to detect a second
   * call.
   */
  private ModifyApplyActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the other three view fields serve the
   * same purpose.
   */
  private View view7f09088b;

  private View view7f0903cb;

  private View view7f0903cc;

  private View view7f0900e9;

  public ModifyApplyActivity_ViewBinding(ModifyApplyActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyApplyActivity_ViewBinding(final ModifyApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // rather than leaving a null field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCustomerMobile1 = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile1, "field 'etCustomerMobile1'", EditText.class);
    target.etCustomerMobile2 = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile2, "field 'etCustomerMobile2'", EditText.class);
    // The found view is kept in a local because it is needed three times: cast into the field,
    // stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_anchang, "field 'tvAnchang' and method 'onViewClicked'");
    target.tvAnchang = Utils.castView(view, R.id.tv_anchang, "field 'tvAnchang'", TextView.class);
    view7f09088b = view;
    // The debouncing listener passes clicks through to doClick while collapsing rapid repeat taps,
    // so onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked has to tell the sources apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onViewClicked'");
    target.ivIdcard = Utils.castView(view, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onViewClicked'");
    target.ivIdcardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
    view7f0903cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyApplyActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etCustomerMobile1 = null;
    target.etCustomerMobile2 = null;
    target.tvAnchang = null;
    target.ivIdcard = null;
    target.ivIdcardBack = null;
    target.btnSubmit = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view7f09088b.setOnClickListener(null);
    view7f09088b = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f0903cc.setOnClickListener(null);
    view7f0903cc = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}

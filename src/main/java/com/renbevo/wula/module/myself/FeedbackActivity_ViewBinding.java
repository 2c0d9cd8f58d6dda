/*
 * Fills FeedbackActivity's text field and attaches its submit handler by looking ids up under a
 * root view, which the one-argument constructor takes from the window's decor view. The button is
 * kept in a field only so unbind can detach its listener.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds FeedbackActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnFeedbackSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped id throws here, and the quoted text names the field in the error
    // message.
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'onClick'");
    btnFeedbackSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above instead of nulling the
    // fields again.
    this.target = null;

    target.mEtFeedback = null;

    btnFeedbackSubmitView.setOnClickListener(null);
    btnFeedbackSubmitView = null;
  }
}

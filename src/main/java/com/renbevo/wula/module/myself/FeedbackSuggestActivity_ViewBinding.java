/*
 * Fills FeedbackSuggestActivity's type group and text field and sends submit clicks through a
 * debouncing listener to onClick. The constructor accepts any FeedbackSuggestActivity, subclasses
 * included, so all three ids must exist in whatever layout that activity uses.
 */
package com.renbevo.wula.module.myself;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;

/**
 * Binds FeedbackSuggestActivity's views and routes their clicks.
 * unbind() reverses this and may run only once.
 */
public class FeedbackSuggestActivity_ViewBinding implements Unbinder {
  private FeedbackSuggestActivity target;

  private View btnFeedbackSubmitView;

  public FeedbackSuggestActivity_ViewBinding(FeedbackSuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackSuggestActivity_ViewBinding(final FeedbackSuggestActivity target, View source) {
    this.target = target;

    View view;
    // A view of the wrong type under rg_feedback_type throws here, rather than failing later at a
    // cast in onClick.
    target.mRgType = Utils.findRequiredViewAsType(source, R.id.rg_feedback_type, "field 'mRgType'", RadioGroup.class);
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
    FeedbackSuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind stops at the check above.
    this.target = null;

    target.mRgType = null;
    target.mEtFeedback = null;

    // The listener is removed through the view kept at bind time, because the button has no field
    // in the activity.
    btnFeedbackSubmitView.setOnClickListener(null);
    btnFeedbackSubmitView = null;
  }
}

/*
 * Assigns QuestionnaireAnswerFragment's five view fields from a source view tree and clears them
 * again in unbind; there are no click listeners to wire or detach.
 */
package com.renbevo.wula.module.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.QuestionnaireAnswerView;

public class QuestionnaireAnswerFragment_ViewBinding implements Unbinder {
  private QuestionnaireAnswerFragment target;

  /**
   * Each lookup throws if its id is absent or has another type, so the layout must contain all
   * five views.
   */
  public QuestionnaireAnswerFragment_ViewBinding(QuestionnaireAnswerFragment target, View source) {
    this.target = target;

    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", LinearLayout.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEdit'", TextView.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEdit'", TextView.class);
    target.tvAnswerScore = Utils.findRequiredViewAsType(source, R.id.tv_answer_score, "field 'tvAnswerScore'", TextView.class);
    target.mQuestionnaireView = Utils.findRequiredViewAsType(source, R.id.questionnaireView, "field 'mQuestionnaireView'", QuestionnaireAnswerView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireAnswerFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showLayout = null;
    target.nameEdit = null;
    target.mobileEdit = null;
    target.tvAnswerScore = null;
    target.mQuestionnaireView = null;
  }
}

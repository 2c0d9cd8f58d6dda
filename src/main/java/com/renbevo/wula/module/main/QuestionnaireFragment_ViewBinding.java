/*
 * Connects QuestionnaireFragment to its layout. The constructor looks up each required view in
 * source by id, casts it and stores it in the fragment's fields. Clicks on the confirm and share
 * buttons go to onViewClicked through debounced listeners. The two clickable views are kept so
 * unbind can remove their listeners; unbind clears the fields and may run only once per binding.
 */
package com.renbevo.wula.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbevo.wula.R;
import com.renbevo.wula.widgets.QuestionnaireView;

public class QuestionnaireFragment_ViewBinding implements Unbinder {
    private QuestionnaireFragment target;

    /**
     * Confirm button, held so unbind can detach its click listener.
     */
    private View view7f0900c5;
    /**
     * Share button, held for the same reason.
     */
    private View view7f0900e6;

    public QuestionnaireFragment_ViewBinding(QuestionnaireFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // putting the quoted field name in the message.
        target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", LinearLayout.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEdit'", EditText.class);
        target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEdit'", EditText.class);
        target.tvAnswerTop = Utils.findRequiredViewAsType(source, R.id.tv_answer_top, "field 'tvAnswerTop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mQuestionnaireView = Utils.findRequiredViewAsType(source, R.id.questionnaireView, "field 'mQuestionnaireView'", QuestionnaireView.class);
    }

    @Override
    public void unbind() {
        QuestionnaireFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showLayout = null;
        target.nameEdit = null;
        target.mobileEdit = null;
        target.tvAnswerTop = null;
        target.btnConfirm = null;
        target.btnShare = null;
        target.mQuestionnaireView = null;

        // Removing the listeners drops the buttons' references back to the fragment.
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
    }
}

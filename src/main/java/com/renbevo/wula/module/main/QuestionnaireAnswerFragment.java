/*
 * Displays one customer's questionnaire answers and score. getInstance stores the answer id, name
 * and mobile as arguments, and initView reads them back. initView then obtains a
 * GardenScoreViewModel, observes its answers LiveData and asks it to load the answers for that id.
 * When a non-null result arrives, the fragment reveals the display layout, fills in name and
 * mobile from the arguments, and fills in the score and answer list from the result.
 */
package com.renbevo.wula.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.entity.QuestionnaireAnswers;
import com.renbevo.wula.viewmodel.GardenScoreViewModel;
import com.renbevo.wula.widgets.QuestionnaireAnswerView;

public class QuestionnaireAnswerFragment extends BaseFragment {

    @BindView(R.id.show_layout)
    LinearLayout showLayout;
    @BindView(R.id.et_name)
    TextView nameEdit;
    @BindView(R.id.et_mobile)
    TextView mobileEdit;
    @BindView(R.id.tv_answer_score)
    TextView tvAnswerScore;
    @BindView(R.id.questionnaireView)
    QuestionnaireAnswerView mQuestionnaireView;

    /**
     * Read from the arguments in initView; the answer id defaults to 0 when absent.
     */
    private int customerAnswerId;
    private String customerName, customerMobile;
    private GardenScoreViewModel scoreViewModel;
    /**
     * Packs the values under the same keys initView reads, so the fragment must be created here
     * for initView to find its arguments.
     */
    public static QuestionnaireAnswerFragment getInstance(int customerAnswerId, String customerName, String customerMobile) {
        QuestionnaireAnswerFragment fragment = new QuestionnaireAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("answer_id", customerAnswerId);
        bundle.putString("customer_name", customerName);
        bundle.putString("customer_mobile", customerMobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View root) {
        customerAnswerId = this.getArguments().getInt("answer_id", 0);
        customerName = this.getArguments().getString("customer_name");
        customerMobile = this.getArguments().getString("customer_mobile");
        // The observer is attached before the load is requested, so the result of this request
        // reaches it.
        injectViewModel();
        scoreViewModel.asyncQuestionAnswer(customerAnswerId);
    }

    private void injectViewModel() {
        // Scoped to this fragment, so the view model and its LiveData live as long as the
        // fragment.
        scoreViewModel = ViewModelProviders.of(this).get(GardenScoreViewModel.class);
        scoreViewModel.getAnswersLiveData().observe(this, new Observer<QuestionnaireAnswers>() {
            @Override
            public void onChanged(QuestionnaireAnswers questionnaireAnswers) {
                // Null results are ignored, and the layout is shown only once data arrives; name
                // and mobile come from the arguments, not from the response.
                if (questionnaireAnswers != null) {
                    showLayout.setVisibility(View.VISIBLE);
                    nameEdit.setText(customerName);
                    mobileEdit.setText(customerMobile);
                    tvAnswerScore.setText(questionnaireAnswers.finalScore);
                    mQuestionnaireView.setViewData(questionnaireAnswers.answerList);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionnaire_answer;
    }
}

/*
 * Shows a questionnaire loaded through GardenScoreViewModel, lets the user answer year and
 * housing-estate questions through pickers, and submits the answers with an optional name and
 * mobile number to get a score. initView reads the garden id, wires the QuestionnaireView
 * callbacks and then asks the view model for the options. The observers in injectViewModel reveal
 * the form, toggle the progress indicator and show the score dialog. Estate answers go out to
 * NoteHouseActivity and come back through onActivityResult, with qsIdForGarden remembering which
 * question asked. The share button sends a mini-program share and reports it with the loaded
 * qsnId.
 */
package com.renbevo.wula.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.renbevo.wula.R;
import com.renbevo.wula.app.WebConstants;
import com.renbevo.wula.base.BaseFragment;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.dialog.GardenScoreDialog;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.note.NoteHouseActivity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.renbevo.wula.viewmodel.GardenScoreViewModel;
import com.renbevo.wula.widgets.QuestionnaireView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

public class QuestionnaireFragment extends BaseFragment {
    @BindView(R.id.show_layout)
    LinearLayout showLayout;
    @BindView(R.id.et_name)
    EditText nameEdit;
    @BindView(R.id.et_mobile)
    EditText mobileEdit;
    @BindView(R.id.tv_answer_top)
    TextView tvAnswerTop;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.questionnaireView)
    QuestionnaireView mQuestionnaireView;

    /**
     * Id of the loaded questionnaire, copied from the view model's entity; it stays 0 until that
     * entity arrives, and it is the id reported after a completed share.
     */
    private int qsnId;
    /**
     * Read from the "garden_id" argument in initView and used only to build the share path.
     */
    private String gardenId;//楼盘id
    /**
     * Question id whose estate picker is open, kept across the NoteHouseActivity round trip so
     * onActivityResult writes the chosen estate into that question.
     */
    private int qsIdForGarden;
    private GardenScoreViewModel scoreViewModel;

    /**
     * Stores the garden id under "garden_id" in the arguments, where initView reads it back, so
     * the fragment should be created through this method.
     */
    public static QuestionnaireFragment getInstance(String gardenId) {
        QuestionnaireFragment fragment = new QuestionnaireFragment();
        Bundle args = new Bundle();
        args.putString("garden_id", gardenId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        gardenId = getArguments().getString("garden_id");

        mQuestionnaireView.setOnQuestionnaireListener(new QuestionnaireView.OnQuestionnaireListener() {
            @Override
            public void onYear(View view, int qsId) {
                showYearSelectView(view, qsId);
            }

            @Override
            public void onGarden(View view, int qsId) {
                qsIdForGarden = qsId;
                // Request code 0x111 must match the one checked in onActivityResult, or the chosen
                // estate is never applied.
                NoteHouseActivity.start(getActivity(), "result", null, 1, 0x111);
            }
        });

        // Must run before asyncOptions, because scoreViewModel is null until injectViewModel
        // assigns it.
        injectViewModel();
        scoreViewModel.asyncOptions();
    }

    private void injectViewModel() {
        scoreViewModel = ViewModelProviders.of(this).get(GardenScoreViewModel.class);
        // A null entity is ignored; showLayout becomes visible only once a non-null questionnaire
        // arrives, which also supplies qsnId and the questions.
        scoreViewModel.getQuestionnaireEntityMutableLiveData().observe(this, entity -> {
            if (entity != null) {
                showLayout.setVisibility(View.VISIBLE);
                qsnId = entity.qsnId;
                mQuestionnaireView.setViewData(entity.questionList);
            }
        });
        scoreViewModel.getLoadingStateLiveDate().observe(this, state -> {
            if (state) {
                showProgress();
            } else {
                hideProgress();
            }
        });

        // When a score arrives, the progress indicator is hidden here too and a GardenScoreDialog
        // shows the score; closing the dialog finishes the hosting activity.
        scoreViewModel.getScoreLiveDate().observe(this, score -> {
            hideProgress();

            new GardenScoreDialog(getActivity(), score)
                    .setOnCloseListener(() -> getActivity().finish())
                    .show();
        });
    }

    @OnClick({R.id.btn_confirm, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The mobile number is optional: an empty field passes, but non-empty text must
                // satisfy CommonUtil.isMobileNO, otherwise a toast asks for a valid number and
                // nothing is submitted.
                String mobile = mobileEdit.getText().toString();
                if (!TextUtils.isEmpty(mobile) && !CommonUtil.isMobileNO(mobile)) {
                    ToastUtils.showShortToast("请填写正确的手机号");
                    return;
                }
                // A null result from getSubmitValue counts as unanswered options: the user gets a
                // toast and no request is made.
                JSONArray submitValue = mQuestionnaireView.getSubmitValue();
                if (submitValue == null) {
                    ToastUtils.showShortToast("请填写选项");
                    return;
                }

                scoreViewModel.asyncSubmit(nameEdit.getText().toString(), mobile, submitValue);
                break;

            case R.id.btn_share:
                // Builds a Umeng share to the WEIXIN target whose mini-program path combines the
                // user's shop id with gardenId; the title, description and image are fixed.
                new UmengOneKeyShare.UMBuilder()
                        .setShareMin(true)
                        .setOneMedia(SHARE_MEDIA.WEIXIN)
                        .setTitle("购房积分计算器")
                        .setDesc("购房积分计算器")
                        .setUrl("http://m.shop.example")
                        .setImg(R.drawable.ic_garden_score_share)
                        .setPath(WebConstants.Min.gardenScore(UserLiveData.getInstance().getShopId(), gardenId))
                        .setCallback(new UmengShareAroundProvider(){
                            @Override
                            public void onComplete(SHARE_MEDIA media, String s) {
                                super.onComplete(media, s);
                                // The share is reported in the background only after it completes,
                                // using qsnId, which is still 0 if the questionnaire has not
                                // loaded.
                                BackSilentUploadRepository.getInstance().shareGardenScore(qsnId);
                            }
                        })
                        .share(getActivity());
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result with request code 0x111 is handled. Only the first selected
        // GardenList is applied, to the question in qsIdForGarden; a missing or empty list changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x111) {
            ArrayList<GardenList> list = (ArrayList<GardenList>) data.getSerializableExtra("select");
            if (list != null && !list.isEmpty()) {
                mQuestionnaireView.setItemGardenVal(qsIdForGarden, list.get(0));
            }
        }
    }

    /**
     * Opens a year-and-month picker that ranges from January 2003 to the current date and starts
     * at the current date; the chosen date is formatted as YYYY_MM and written to question qsId.
     */
    private void showYearSelectView(View view, int qsId) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2003);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        TimePickerView pvCustomTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateUtils.DateToString(date, DateUtils.DateStyle.YYYY_MM);
                mQuestionnaireView.setItemYearVal(qsId, dateStr);
            }
        })
                .isCyclic(false)
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        pvCustomTime.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionnaire;
    }
}

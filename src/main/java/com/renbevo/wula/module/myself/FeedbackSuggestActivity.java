/*
 * Validates a checked type and non-empty text, then sends them through the Observable returned by
 * submit and handles the outcome in one RxSubscriber. That subscriber hides progress either way
 * and closes the screen only on success. Subclasses replace submit, word and successText to change
 * the request and texts while keeping validation and result handling. The subscription is handed
 * to addSubscription.
 */
package com.renbevo.wula.module.myself;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.AppRepository;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

import rx.Observable;

/**
 * 建议反馈：选择建议类型（以文字提交）并填写内容。投诉（FeedbackComplaintActivity）只换了布局、用词和提交的接口
 */
public class FeedbackSuggestActivity extends BaseActivity {

    @BindView(R.id.rg_feedback_type)
    RadioGroup mRgType;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_suggest;
    }

    @Override
    protected void initTitleBar() {
        // word() supplies the title as well as both prompts in onClick, so one override renames
        // all three.
        new TitleBarBuilder(this).setNormalTitle(word()).build();
    }

    protected String word() {
        return "建议";
    }

    protected Observable<String> submit(RadioButton type, String content) {
        // The type is sent as the button's label rather than its position, together with the
        // current user's id and real name from UserLiveData.
        UserLiveData user = UserLiveData.getInstance();
        return AppRepository.getInstance()
                .feedbackSuggest(type.getText().toString(), content, user.getUaId(), user.getUserRealName());
    }

    protected String successText() {
        return "提交成功，感谢您的建议";
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View view) {
        // With nothing checked the id is -1, findViewById returns null, and the type check below
        // stops the click.
        RadioButton type = findViewById(mRgType.getCheckedRadioButtonId());
        String content = mEtFeedback.getText().toString().trim();
        // Type is checked before content, so when both are missing only the type prompt appears.
        if (type == null) {
            ToastUtils.showShortToast("请选择" + word() + "类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入" + word() + "内容");
            return;
        }
        showProgress();
        addSubscription(submit(type, content).subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(JSONObject result) {
                hideProgress();
                ToastUtils.showShortToast(successText());
                finish();
            }

            @Override
            protected void _onError(String msg, int status) {
                hideProgress();
                ToastUtils.showShortToast(msg);
            }
        }));
    }
}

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

/**
 * 建议反馈：选择建议类型（以文字提交）并填写内容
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
        new TitleBarBuilder(this).setNormalTitle("建议").build();
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View view) {
        RadioButton type = findViewById(mRgType.getCheckedRadioButtonId());
        String content = mEtFeedback.getText().toString().trim();
        if (type == null) {
            ToastUtils.showShortToast("请选择建议类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入建议内容");
            return;
        }
        showProgress();
        UserLiveData user = UserLiveData.getInstance();
        addSubscription(AppRepository.getInstance()
                .feedbackSuggest(type.getText().toString(), content, user.getUaId(), user.getUserRealName())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        hideProgress();
                        ToastUtils.showShortToast("提交成功，感谢您的建议");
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

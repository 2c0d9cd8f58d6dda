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
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 投诉：选择投诉类型（以序号提交，从1开始）并填写内容
 */
public class FeedbackComplaintActivity extends BaseActivity {

    @BindView(R.id.rg_feedback_type)
    RadioGroup mRgType;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_complaint;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("投诉").build();
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View view) {
        RadioButton type = findViewById(mRgType.getCheckedRadioButtonId());
        String content = mEtFeedback.getText().toString().trim();
        if (type == null) {
            ToastUtils.showShortToast("请选择投诉类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入投诉内容");
            return;
        }
        showProgress();
        addSubscription(AppRepository.getInstance()
                .feedbackComplaint(mRgType.indexOfChild(type) + 1, content)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        hideProgress();
                        ToastUtils.showShortToast("提交成功，我们会尽快处理");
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

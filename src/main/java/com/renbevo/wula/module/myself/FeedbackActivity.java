/*
 * Takes free-text feedback and passes it to the FeedbackPresenter made in initPresenter, which
 * answers through this activity's FeedBackView callbacks. A submit click validates the text, shows
 * progress and calls feedBack. uploadSuccess then hides progress and closes the screen, while
 * showToast hides it and shows any non-empty message.
 */
package com.renbevo.wula.module.myself;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.myself.FeedbackPresenter;
import com.renbevo.wula.mvp.view.myself.FeedBackView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseMvpActivity<FeedBackView, FeedbackPresenter> implements FeedBackView {

    @BindView(R.id.et_feedback)
    EditText mEtFeedback;

    @Override
    public FeedbackPresenter initPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("意见反馈").build();
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View view) {
        // Trimming first makes input of only spaces count as empty, so it is rejected below.
        String content = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        showProgress();
        presenter.feedBack(content);
    }

    @Override
    public void uploadSuccess() {
        hideProgress();
        ToastUtils.showShortToast("提交成功，感谢您的反馈");
        finish();
    }

    @Override
    public void showToast(String msg) {
        // Progress is hidden even for the local empty-text prompt, when none is showing, so one
        // method serves that prompt and calls through the view interface alike.
        hideProgress();
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShortToast(msg);
    }
}

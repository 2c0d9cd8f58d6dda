/*
 * Reuses the whole suggestion form flow, replacing only the layout, the wording, the success text
 * and the request that is sent.
 */
package com.renbevo.wula.module.myself;

import android.widget.RadioButton;

import com.renbevo.wula.R;
import com.renbevo.wula.data.repository.AppRepository;

import rx.Observable;

/**
 * 投诉：选择投诉类型（以序号提交，从1开始）并填写内容
 */
public class FeedbackComplaintActivity extends FeedbackSuggestActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_complaint;
    }

    @Override
    protected String word() {
        return "投诉";
    }

    @Override
    protected Observable<String> submit(RadioButton type, String content) {
        // indexOfChild counts every child of the group, so the third child sends 3; any other
        // children placed in the group would shift these numbers.
        return AppRepository.getInstance().feedbackComplaint(mRgType.indexOfChild(type) + 1, content);
    }

    @Override
    protected String successText() {
        return "提交成功，我们会尽快处理";
    }
}

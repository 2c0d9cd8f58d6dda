/*
 * Shows a fixed confirmation screen: the layout comes from getLayoutId, the title bar gets a plain
 * title, and tapping the one bound text view closes the screen.
 */
package com.renbevo.wula.module.myself;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

public class SubmitSuccessActivity extends BaseActivity {
    @BindView(R.id.m_tv_submit_suc_to_myself_center)
    TextView mTvSubmitSucToMyselfCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("提交成功")
                .build();
    }

    @OnClick({R.id.m_tv_submit_suc_to_myself_center})
    public void onClick() {
        // Only finishes this activity, so the user returns to the screen below it in the back
        // stack; no result is set here.
        finish();
    }
}

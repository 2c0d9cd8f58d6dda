/*
 * Confirmation screen for a completed modification. It sets the title, shows the mobile passed in
 * the "mobile" extra, and closes when its one button is tapped.
 */
package com.renbevo.wula.module.myself;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

public class ModifySuccessActivity extends BaseActivity {

    @BindView(R.id.m_tv_modify_suc_to_myself_center)
    TextView mTvModifySucToMyselfCenter;
    @BindView(R.id.modify_tv_mobile)
    TextView mTvMobile;

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("修改成功")
                .build();

        // The extra is optional; when it is absent or empty, the layout's own text stays. This
        // code needs mTvMobile to be bound already when initTitleBar runs.
        String mobile = getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mTvMobile.setText(mobile);
        }

    }

    @OnClick(R.id.m_tv_modify_suc_to_myself_center)
    public void onClick() {
        // Only closes this screen, which returns the user to whatever lies beneath it on the back
        // stack.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_success;
    }
}

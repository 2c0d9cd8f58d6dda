/*
 * Entry screen for the withdrawal password, offering change and reset links. Changing opens
 * CasePwdSetActivity with type 3. Resetting first goes through CasePwdForgetActivity, which checks
 * the login password and then sends type 4 to the same screen.
 */
package com.renbevo.wula.module.withdraw;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.utils.TitleBarBuilder;

/**
 * 描述：提现密码
 */
public class CasePwdActivity extends BaseActivity {

    @Override protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("提现密码").build();
    }

    @OnClick({R.id.cp_tv_modifpwd, R.id.cp_tv_forgetpwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cp_tv_modifpwd: //修改密码
                Intent intent = new Intent(this,CasePwdSetActivity.class);
                // Type 3 marks this entry to CasePwdSetActivity, as distinct from the reset path.
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.cp_tv_forgetpwd: //重置密码
                startActivity(new Intent(this,CasePwdForgetActivity.class));
                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_case_pwd;
    }
}

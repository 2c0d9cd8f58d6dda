/*
 * Collects a six-digit withdrawal password across a chain of instances of this same screen, each
 * reading its step from the intent extras "type", "typePwd" and "pwd1". Each intermediate step
 * starts the next instance with the accumulated extras and finishes itself. The last step compares
 * the two entries and hands them to the presenter. The presenter answers through success or error,
 * which close the progress display.
 */
package com.renbevo.wula.module.withdraw;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.withdraw.CasePwdSetPresenter;
import com.renbevo.wula.mvp.view.withdraw.CasePwdSetView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

/**
 * 设置提现密码
 */
public class CasePwdSetActivity extends BaseMvpActivity<CasePwdSetView, CasePwdSetPresenter> implements CasePwdSetView {

    @BindView(R.id.cp_tv_remind)
    TextView mTvRemind;
    @BindView(R.id.cp_gswView)
    GridPasswordView mGswView;

    String pwd1, typePwd;
    int type;

    @Override
    public CasePwdSetPresenter initPresenter() {
        return new CasePwdSetPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        // The three extras decide which step this instance shows. For type 3 with no typePwd it
        // asks for the old password, for type 3 with no pwd1 it asks for the new one, any instance
        // without pwd1 sets a password, and an instance holding pwd1 confirms it.
        type = getIntent().getIntExtra("type", 0);
        typePwd = getIntent().getStringExtra("typePwd");
        pwd1 = getIntent().getStringExtra("pwd1");
        String title = "";
        if (type == 3 && TextUtils.isEmpty(typePwd)) {
            mTvRemind.setText("请输入原提现密码以验证身份");
            title = "修改提现密码";
        } else if (type == 3 && TextUtils.isEmpty(pwd1)) {
            mTvRemind.setText("请输入新的提现密码");
            title = "设置提现密码";
        } else if (TextUtils.isEmpty(pwd1)) {
            title = "设置提现密码";
        } else {
            mTvRemind.setText("请输入提现密码");
            title = "确认提现密码";
        }
        new TitleBarBuilder(this).setNormalTitle(title).build();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_pwd_set;
    }


    @OnClick(R.id.cp_setpwd_ok)
    public void onClick() {
        String pwd = mGswView.getPassWord();
        // Rejects short input before any step logic runs, so no later branch ever sees fewer than
        // six characters.
        if (pwd.length() < 6) {
            showToast("请输入六位提现密码");
            return;
        }
        // The type 3 first step: the entered value travels on as typePwd and pwd1 stays unset, so
        // the next instance takes the new-password branch.
        if (type == 3 && TextUtils.isEmpty(typePwd)) {
            Intent intent = new Intent(this, CasePwdSetActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("typePwd", pwd);
            startActivity(intent);
            finish();
            return;
        }
        // Carries typePwd forward unchanged and stores this entry as pwd1. For example, type 5
        // entry "123456" starts a confirm screen with pwd1 = "123456".
        if (TextUtils.isEmpty(pwd1)) {
            Intent intent = new Intent(this, CasePwdSetActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("typePwd", typePwd);
            intent.putExtra("pwd1", pwd);
            startActivity(intent);
            finish();
        } else {
            if (!pwd.equals(pwd1)) {
                showToast("输入提现密码不一致");
                return;
            }
            // typePwd goes in the third argument for type 3 and the fourth for type 4. For the
            // type 5 example, a matching "123456" becomes setCasePwd(5, "123456", null, null).
            if (type == 3) {
                presenter.setCasePwd(type, pwd, typePwd, null);
            } else if (type == 4) {
                presenter.setCasePwd(type, pwd, null, typePwd);
            } else if (type == 5) {
                presenter.setCasePwd(type, pwd, null, null);
            }
            showProgress();
        }
    }

    @Override
    public void error(String message) {
        showToast(message);
        hideProgress();
    }

    @Override
    public void success() {
        showToast("提现密码设置成功!");
        setResult(RESULT_OK);
        hideProgress();
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }
}

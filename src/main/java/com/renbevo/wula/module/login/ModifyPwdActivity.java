/*
 * Lets a logged-in user change the password with an SMS code. A get-code tap asks the presenter
 * for a code sent to the stored mobile, and the presenter reports back through getVerifySuccess
 * with a session and a template name. A confirm tap sends both of these, with the typed code and
 * the new password, to resetPwd. The confirm path does nothing beyond a toast until a session has
 * been received. Countdown callbacks lock the get-code label while they run, and resetSuccess
 * closes the screen.
 */
package com.renbevo.wula.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.presenter.login.ModifyPwdPresenter;
import com.renbevo.wula.mvp.view.login.ModifyPwdView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

/**
 * 修改登录密码：向当前登录手机号发送验证码，验证后设置新密码
 */
public class ModifyPwdActivity extends BaseMvpActivity<ModifyPwdView, ModifyPwdPresenter> implements ModifyPwdView {
    private static final int MODIFY_TYPE = 1;//模板/修改类型
    private static final int VERIFY_TYPE = 2;//已注册用户验证码

    @BindView(R.id.m_tv_modify_mobile)
    TextView mTvMobile;
    @BindView(R.id.m_tv_modify_get_yzm)
    TextView mTvGetYzm;
    @BindView(R.id.m_et_modify_yzm)
    EditText mEtYzm;
    @BindView(R.id.m_et_modify_pwd)
    EditText mEtPwd;
    @BindView(R.id.m_btn_modify_pwd)
    Button mBtnModify;

    private String mMobile;
    private String mSessionmsg;
    private String mExecName;

    @Override
    public ModifyPwdPresenter initPresenter() {
        return new ModifyPwdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("修改密码").build();
        // The mobile is read only when this method runs; if it is empty, a get-code tap shows a
        // login prompt instead of calling the presenter.
        mMobile = UserLiveData.getInstance().getUserMobile();
        mTvMobile.setText(mMobile);
    }

    @OnClick({R.id.m_tv_modify_get_yzm, R.id.m_btn_modify_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_tv_modify_get_yzm:
                if (TextUtils.isEmpty(mMobile)) {
                    showToast("请先登录");
                    break;
                }
                presenter.getVerifyByMsg(mMobile, MODIFY_TYPE, VERIFY_TYPE);
                break;
            case R.id.m_btn_modify_pwd:
                String code = mEtYzm.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                if (TextUtils.isEmpty(mSessionmsg)) {
                    showToast("请发送验证码!");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else if (pwd.length() < 6 || pwd.length() > 18) {
                    showToast("密码为6-18位字符");
                } else {
                    showProgress();
                    // 参数顺序与IHttpRequest.resetPwd一致：类型、手机号、短信session、验证码、新密码、旧密码、模板名
                    presenter.resetPwd(MODIFY_TYPE, mMobile, mSessionmsg, code, pwd, null, mExecName);
                }
                break;
        }
    }

    @Override
    public void timeOnFinish() {
        mTvGetYzm.setClickable(true);
        mTvGetYzm.setText("获取验证码");
    }

    @Override
    public void timeOnTick(long millisUntilFinished) {
        // Disabling clicks on each tick stops repeated taps from asking for a new code during the
        // countdown; timeOnFinish enables them again.
        mTvGetYzm.setClickable(false);
        mTvGetYzm.setText(millisUntilFinished + "秒");
    }

    @Override
    public void getVerifySuccess(String sessionmsg, String execName) {
        mSessionmsg = sessionmsg;
        mExecName = execName;
    }

    @Override
    public void resetSuccess() {
        hideProgress();
        ToastUtils.showShortToast("密码修改成功");
        finish();
    }

    @Override
    public void showToast(String msg) {
        // Every toast also hides the progress indicator, so the validation messages in onClick
        // close any spinner as well; an empty message hides the spinner without showing a toast.
        hideProgress();
        if (!TextUtils.isEmpty(msg)) ToastUtils.showShortToast(msg);
    }
}

/*
 * Password-reset screen: the user enters a mobile number, requests a verification code, then
 * enters the code and a new password and submits through the presenter. The session values
 * returned with a code (mSessionmsg, mExecName) are tied to the number they were requested for. On
 * submit they come from memory, or from the SharedPreferences keys code_session, code_exname and
 * code_mobile when the saved mobile matches. initTitleBar resumes a countdown that is under 60
 * seconds old from code_time, or else clears all four saved keys. The presenter reports back
 * through getVerifySuccess, getPwdSuccess and the timer callbacks.
 */
package com.renbevo.wula.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.login.LoginResetPwdPresenter;
import com.renbevo.wula.mvp.view.login.ResetPwdView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.TitleBarBuilder;

public class LoginResetPwdAcitivity extends BaseMvpActivity<ResetPwdView, LoginResetPwdPresenter> implements ResetPwdView {
    /**
     * 忘记密码类型
     */
    private static final int RESET_TYPE = 1;
    /**
     * 短信验证码
     */
    private static final int TEMPLATE_MSG = 1;
    /**
     * 语音验证码
     */
    private static final int TEMPLATE_VOICE = 2;
    /**
     * 默认手机验证码
     */
    private static final int VERIFY_TYPE = 2;
    /**
     * Session value for the current code request. It is cleared when a new request starts and
     * filled by getVerifySuccess, and submit refuses to proceed while it is empty.
     */
    private String mSessionmsg;
    private String mExecName;
    /**
     * Mobile number that mSessionmsg and mExecName were issued for.
     */
    private String mSessionMobile;
    @BindView(R.id.m_et_reset_num)
    EditText mEtResetNum;
    @BindView(R.id.m_tv_reset_get_yzm)
    TextView mTvResetGetYzm;
    @BindView(R.id.m_et_reset_yzm)
    EditText mEtResetYzm;
    @BindView(R.id.m_et_reset_pwd)
    EditText mEtResetPwd;
    @BindView(R.id.m_ibtn_reset_show_pwd)
    ImageButton mIbtnResetShowPwd;
    @BindView(R.id.m_btn_reset_pwd)
    Button mBtnResetPwd;
    /**
     * True while the password is shown. resetEys is given the value before the flip.
     */
    public boolean isOpen = false;

    @Override
    public LoginResetPwdPresenter initPresenter() {
        return new LoginResetPwdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_reset_pwd_acitivity;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("忘记密码")
                .build();
        // When code_time is missing, the default 0 makes duration roughly the current epoch
        // millis, far above 60000, so the else branch clears the saved keys. Example: a code saved
        // 20000 ms ago gives duration 20000 and a 40000 ms countdown.
        long codeTime = SharedPreferencesUtils.getLong(this,"code_time",0);
        long duration = System.currentTimeMillis() - codeTime;
        if(duration < 60 * 1000){
            // The remainder here is at most 60000 for a non-negative duration, so the int cast
            // cannot overflow in that case.
            presenter.startDownTimer((int)(60 * 1000 - duration));
            String mobile = SharedPreferencesUtils.getString(this,"code_mobile",null);
            if(!TextUtils.isEmpty(mobile)){
                mEtResetNum.setText(mobile);
            }
        }else{
            SharedPreferencesUtils.remove(this,"code_session");
            SharedPreferencesUtils.remove(this,"code_exname");
            SharedPreferencesUtils.remove(this,"code_mobile");
            SharedPreferencesUtils.remove(this,"code_time");
        }
    }

    @Override
    public void showToast(String text) {
        // Empty text shows no toast but still hides the progress indicator started before a
        // request.
        if(!TextUtils.isEmpty(text)){
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
        hideProgress();
    }

    @Override
    public void showLongToast(String text) {
        if(!TextUtils.isEmpty(text)){
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
        hideProgress();
    }

    //异步请求获取验证码成功
    @Override
    public void getVerifySuccess(String sessionmsg, String execName) {
        // The number these values belong to was already stored in mSessionMobile when the request
        // was sent.
        mSessionmsg = sessionmsg;
        mExecName = execName;
    }

    //异步请求修改密码成功
    @Override
    public void getPwdSuccess() {
        finish();
    }

    @Override
    public void timeOnFinish() {
        mTvResetGetYzm.setClickable(true);
        mTvResetGetYzm.setText("获取验证码");
    }

    @Override
    public void timeOnTick(long millisUntilFinished) {
        mTvResetGetYzm.setClickable(false);
        // The label shows the raw value passed by the presenter followed by the seconds unit, and
        // the view stays unclickable until timeOnFinish.
        mTvResetGetYzm.setText(millisUntilFinished+"秒");
    }

    @OnClick({R.id.m_ibtn_reset_show_pwd, R.id.m_tv_reset_get_yzm, R.id.m_btn_reset_pwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_ibtn_reset_show_pwd:
                // Toggles password visibility, then restores the cursor to the end, because
                // changing the input's visibility can move the cursor.
                CommonUtil.resetEys(isOpen,mIbtnResetShowPwd,mEtResetPwd);
                isOpen = !isOpen;
                String pwd = mEtResetPwd.getText().toString().trim();
                if(!TextUtils.isEmpty(pwd)){
                    mEtResetPwd.setSelection(pwd.length());
                }
                break;
            case R.id.m_tv_reset_get_yzm:
                String mobile = mEtResetNum.getText().toString().trim();
                if (TextUtils.isEmpty(mobile) || !CommonUtil.isMobileNO(mobile)) {
                    showToast("电话号码不合法");
                    break;
                }
                // Clears the old session before the request so the values later stored by
                // getVerifySuccess pair only with this number.
                mSessionmsg = null;
                mExecName = null;
                mSessionMobile = mobile;
                presenter.getVerifyByMsg(mobile,RESET_TYPE,VERIFY_TYPE);
                break;
            case R.id.m_btn_reset_pwd:
                String mResetNum = mEtResetNum.getText().toString().trim();
                String mResetYzm = mEtResetYzm.getText().toString().trim();
                String mResetPwd = mEtResetPwd.getText().toString().trim();
                if (TextUtils.isEmpty(mResetNum) || !CommonUtil.isMobileNO(mResetNum)) {
                    showToast("电话号码不合法");
                    break;
                }

                // Example: code requested for number A, field then changed to B. The in-memory
                // session is dropped here, and the saved values are used only if code_mobile
                // equals B.
                if(!TextUtils.isEmpty(mSessionmsg) && !mResetNum.equals(mSessionMobile)){
                    mSessionmsg = null;
                    mExecName = null;
                }
                if(TextUtils.isEmpty(mSessionmsg)){
                    // The saved values are taken only for an exact match with the entered number.
                    // Otherwise the session stays empty and the next check stops the submit.
                    String mNum = SharedPreferencesUtils.getString(this,"code_mobile",null);
                    if(!TextUtils.isEmpty(mNum) && mNum.equals(mResetNum)){
                        mSessionmsg = SharedPreferencesUtils.getString(this,"code_session",null);
                        mExecName = SharedPreferencesUtils.getString(this,"code_exname",null);
                        mSessionMobile = mNum;
                    }
                }

                if(TextUtils.isEmpty(mSessionmsg)){
                    showToast("请发送验证码!");
                    break;
                }

                if(TextUtils.isEmpty(mResetYzm)){
                    showToast("请输入验证码");
                    break;
                }

                if(TextUtils.isEmpty(mResetPwd)){
                    showToast("请输入新密码");
                    break;
                }

                // Lengths under 6 stop at the first branch, so past it only lengths over 18 reach
                // the second. Example: 5 characters gives the first toast, 19 gives the second,
                // and 6 to 18 submits.
                if (mResetPwd.length() < 6) {
                    showToast("密码不能少于6位");
                    break;
                } else if (mResetPwd.length() < 6 || mResetPwd.length() > 18) {
                    showToast("密码为6-18位字符");
                    break;
                } else {

                    // The progress indicator stays visible until a showToast or showLongToast call
                    // hides it.
                    showProgress();
                    presenter.resetPwd(RESET_TYPE, mResetNum, mSessionmsg, mResetYzm, mResetPwd, null, mExecName);
                    break;
                }
        }
    }
}

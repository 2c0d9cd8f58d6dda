/*
 * Runs the registration screen. It collects a phone number, a name, an identity type, an SMS code
 * and a password, behind a locally drawn picture captcha. Requesting an SMS code needs a valid
 * number and a matching captcha; the presenter then returns a session id and name through
 * getVerifySuccess. Submitting validates the fields in a fixed order and passes the session values
 * to presenter.regist. Preference keys let a code countdown and its session survive leaving and
 * reopening this screen within a minute.
 */
package com.renbevo.wula.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.common.UserIdentityType;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.mvp.presenter.login.LoginRegistPresenter;
import com.renbevo.wula.mvp.view.login.RegisterView;
import com.renbevo.wula.utils.CaptchaUtils;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.TitleBarBuilder;

public class LoginRegisterActivity extends BaseMvpActivity<RegisterView, LoginRegistPresenter>
        implements RegisterView {

    /**
     * Tracks whether the password is currently shown. It is read by CommonUtil.resetEys before
     * being flipped.
     */
    public boolean isOpen = false;
    @BindView(R.id.m_et_regist_num)
    EditText mEtRegistNum;
    @BindView(R.id.m_et_regist_yzm)
    EditText mEtRegistYzm;
    @BindView(R.id.m_ibtn_regist_show_pwd)
    ImageButton mIbtnRegistShowPwd;
    @BindView(R.id.m_tv_regist_deal_content)
    TextView mTvRegistDealContent;
    @BindView(R.id.m_tv_regist_get_yzm)
    TextView mTvRegistGetYzm;
    @BindView(R.id.m_iv_regist_agree_deal)
    CheckBox mIvRegistAgreeDeal;
    @BindView(R.id.m_et_regist_pwd)
    EditText mEtRegistPwd;

    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;

    /**
     * Both values are set by getVerifySuccess, or restored from preferences at submit time. An
     * empty sessionmsg blocks registration.
     */
    String sessionmsg;
    private String mExecName;

    /**
     * These constants are passed unchanged as the template and type arguments of getVerifyByMsg.
     */
    private static final int VERIFY_TYPE = 1;
    private static final int TEMPLATE_ID = 1;
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.rg_userAuth)
    RadioGroup rgUserAuth;


    @Override
    public LoginRegistPresenter initPresenter() {
        return new LoginRegistPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    /**
     * The "登录" action opens the login screen with NO_HISTORY and finishes this one, so the two
     * screens replace each other instead of stacking.
     */
    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("注册")
                .setLeftImageRes(R.drawable.ic_close_gray)
                .setRightTxtAndListener("登录", v -> {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(intent);
                    finish();
                }).build();

        //获取验证码成功后，缓存的时间 ，跟 缓存的手机号，执行验证码
        long codeTime = SharedPreferencesUtils.getLong(this, "code_time", 0);
        long elapsed = System.currentTimeMillis() - codeTime;

        if (elapsed < 60000L) {
            presenter.startDownTimer((int) (60000L - elapsed));
            String phone = SharedPreferencesUtils.getString(this, "code_mobile", null);
            if (!TextUtils.isEmpty(phone)) {
                mEtRegistNum.setText(phone);
            }
        } else {
            // Once the minute has passed, all four cached code keys are dropped, so the submit
            // fallback cannot reuse a stale session.
            SharedPreferencesUtils.remove(this, "code_session");
            SharedPreferencesUtils.remove(this, "code_exname");
            SharedPreferencesUtils.remove(this, "code_mobile");
            SharedPreferencesUtils.remove(this, "code_time");
        }

        // Draws the first captcha image and clears its input.
        registError();
    }

    /**
     * Every call also hides the progress indicator, so each validation failure and each presenter
     * message ends any loading state. An empty message hides progress without showing a toast.
     */
    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }

        hideProgress();
    }

    /**
     * After storing the session, the captcha is replaced, so another code request needs a newly
     * solved image.
     */
    @Override
    public void getVerifySuccess(String sessionmsg, String exName) {
        this.sessionmsg = sessionmsg;
        mExecName = exName;

        registError();
    }

    /**
     * CLEAR_TOP brings an existing LoginActivity in the task to the front instead of adding
     * another one.
     */
    @Override
    public void registSuccess(boolean result) {
        Toast.makeText(this, "注册成功,欢迎加入示例平台!", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void timeOnFinish() {
        mTvRegistGetYzm.setClickable(true);
        mTvRegistGetYzm.setText("获取验证码");
    }

    /**
     * The button stays unclickable during the countdown and shows the received value followed by
     * the seconds character.
     */
    @Override
    public void timeOnTick(long millisUntilFinished) {
        mTvRegistGetYzm.setClickable(false);
        mTvRegistGetYzm.setText(millisUntilFinished + "秒");
    }

    /**
     * This is used both as an error callback and to refresh the captcha, after any failure the
     * presenter reports and whenever the image is tapped.
     */
    @Override
    public void registError() {
        //清空图形验证码输入并刷新图片
        etCaptcha.setText(null);
        ivCaptcha.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
    }


    @OnClick({R.id.iv_captcha, R.id.m_tv_regist_get_yzm, R.id.m_btn_login_yzm, R.id.m_ibtn_regist_show_pwd,
            R.id.m_iv_regist_agree_deal, R.id.m_tv_regist_deal_content, R.id.tv_user_privacy_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_tv_regist_deal_content: {
                //用户协议
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://m.company.example/user-agreement.html");
                startActivity(intent);
            }
            break;
            case R.id.tv_user_privacy_agreement: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://m.company.example/privacy.htm");
                startActivity(intent);
            }
            break;
            // The number is checked before the captcha, so a bad number is reported even when the
            // captcha is wrong.
            case R.id.m_tv_regist_get_yzm: {
                //获取手机验证码  获取
                String mobile = mEtRegistNum.getText().toString().trim();
                if (TextUtils.isEmpty(mobile) || !CommonUtil.isMobileNO(mobile)) {
                    showToast("手机号码格式不正确");
                    return;
                }
                // The comparison ignores case, so "aB3x" matches a generated "AB3X".
                if (!etCaptcha.getText().toString().trim().equalsIgnoreCase(CaptchaUtils.getInstance().getCode())) {
                    showToast("图形验证码不正确");
                    return;
                }
                showProgress();
                presenter.getVerifyByMsg(mobile, TEMPLATE_ID, VERIFY_TYPE);
            }
            break;
            // The checks run in a fixed order: number, name, session, identity type, SMS code,
            // password length, agreement. Each failure shows one toast and returns before any
            // request.
            case R.id.m_btn_login_yzm:
                //注册 请求注册
                String mobile = mEtRegistNum.getText().toString().trim();

                if (TextUtils.isEmpty(mobile) || !CommonUtil.isMobileNO(mobile)) {
                    showToast("手机号码格式不正确");
                    return;
                }
                String etName = etUserName.getText().toString();
                if (TextUtils.isEmpty(etName)) {
                    showToast("请输入姓名");
                    return;
                }

                // If the in-memory session is empty, it is restored from preferences only when the
                // cached number equals the one typed. Example: a code was sent to one number, then
                // a different number is typed; nothing is restored and the user is asked to send a
                // code.
                if (TextUtils.isEmpty(sessionmsg)) {
                    String phone = SharedPreferencesUtils.getString(this, "code_mobile", null);
                    if (!TextUtils.isEmpty(phone) && phone.equals(mobile)) {
                        sessionmsg = SharedPreferencesUtils.getString(this, "code_session", null);
                        mExecName = SharedPreferencesUtils.getString(this, "code_exname", null);
                    }
                }

                if (TextUtils.isEmpty(sessionmsg)) {
                    showToast("请发送验证码!");
                    return;
                }

                int identityType = getUserIdentityType();
                if (identityType == -1) {
                    showToast("请选择经纪人类型");
                    return;
                }

                String yzmStr = mEtRegistYzm.getText().toString().trim();
                if (TextUtils.isEmpty(yzmStr)) {
                    showToast("请输入验证码");
                    return;
                }

                // The password must be 6 to 18 characters after trimming, so 5 characters fail the
                // first check and 19 fail the second.
                String pwd = mEtRegistPwd.getText().toString().trim();
                if ((pwd.length() < 6)) {
                    showToast("密码不能少于6位");
                    return;
                }
                //判断密码格式
                if (TextUtils.isEmpty(pwd) || pwd.length() > 18) {
                    showToast("密码格式不正确");
                    return;
                }

                if (!mIvRegistAgreeDeal.isChecked()) {
                    showToast("请勾选经纪人协议");
                    return;
                }

                showProgress();
                // The trimmed password is sent, but the name is re-read untrimmed from its field.
                presenter.regist(mobile, etUserName.getText().toString(), pwd, sessionmsg, yzmStr, mExecName, identityType);
                break;
            case R.id.iv_captcha:
                registError();
                break;
            // Here isOpen is flipped before the cursor move. That ordering does not affect the
            // cursor, which goes to the end of the trimmed text.
            case R.id.m_ibtn_regist_show_pwd:
                //是否显示密码
                //重置密码可见设置
                CommonUtil.resetEys(isOpen, mIbtnRegistShowPwd, mEtRegistPwd);
                //密码输入框修改 光标位置
                isOpen = !isOpen;
                String tvRegistPwd = mEtRegistPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(tvRegistPwd)) {
                    mEtRegistPwd.setSelection(tvRegistPwd.length());
                }
                break;
        }
    }

    /**
     * Maps the checked radio button to a UserIdentityType constant. It returns -1 when none of the
     * three is checked, which blocks submission.
     */
    private int getUserIdentityType() {
        if (rgUserAuth.getCheckedRadioButtonId() == R.id.rb_userAuth_free) {
            return UserIdentityType.FREE;
        } else if (rgUserAuth.getCheckedRadioButtonId() == R.id.rb_userAuth_organization) {
            return UserIdentityType.INTERMEDIARY;
        } else if (rgUserAuth.getCheckedRadioButtonId() == R.id.rb_userAuth_garden) {
            return UserIdentityType.GARDEN;
        } else {
            return -1;
        }
    }
}

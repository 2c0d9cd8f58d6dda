/*
 * Runs the login screen, which has two modes: a mobile number with an SMS code, or a mobile number
 * with a password. A text link switches between the modes by swapping which inputs are visible.
 * Submitting first requires the agreement checkbox, then hands the current mode to the presenter.
 * The presenter reads the input through the view getters and answers through the view callbacks:
 * toasts, countdown ticks, a register dialog, success, or a WeChat bind request. The same class
 * also receives third-party authorization results and forwards completed ones to the presenter.
 */
package com.renbevo.wula.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.module.other.WebViewActivity;
import com.renbevo.wula.mvp.presenter.login.LoginPresenter;
import com.renbevo.wula.mvp.view.login.LoginView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.KeyboardUtils;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录界面
 */

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, UMAuthListener {


    /**
     * These fields are package-private because LoginActivity_ViewBinding, in the same package,
     * assigns them directly and nulls them again on unbind.
     */
    @BindView(R.id.login_et_mobile)
    EditText mEtMobile;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.tv_switch_login_model)
    TextView tvSwitchLoginModel;
    @BindView(R.id.login_btn_submit)
    Button btnLogin;
    @BindView(R.id.login_tv_forget)
    TextView tvForget;
    @BindView(R.id.layout_password)
    RelativeLayout passwordLayout;
    @BindView(R.id.login_img_switch_pwd)
    ImageButton mImgSwitch;
    @BindView(R.id.login_tv_getcode)
    TextView mTvGetCode;
    @BindView(R.id.login_et_pwd)
    EditText mEtPassword;
    @BindView(R.id.login_et_code)
    EditText mEtCode;

    @BindView(R.id.m_iv_regist_agree_deal)
    CheckBox mIvRegistAgreeDeal;

    /**
     * Holds the value passed to presenter.login, so it must stay in step with the visible layout.
     * It only changes in the tv_switch_login_model branch of onClick, which flips it between 0 and
     * 1 together with the views.
     */
    private int currentLoginModel = 0;//0:by code  1:by password

    /**
     * 判断当前是否处于密码可见状态
     */
    public boolean isOpen = false;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }


    /**
     * The toolbar text menu and the phone prefill are set up here rather than in onClick, because
     * both must exist before the first user interaction.
     */
    @Override
    protected void initTitleBar() {
        toolbarTitle.setText("");
        toolbar.setNavigationIcon(R.drawable.def_topbar_close);
        initToolbar(toolbar);
        toolbar.inflateMenu(R.menu.menu_txt);
        // Opens the register screen and finishes this one, so the two screens replace each other
        // instead of stacking. Any other menu id returns false and is left unhandled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_txt) {
                    Intent intent = new Intent(LoginActivity.this, LoginRegisterActivity.class);
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }
        });

        // This reads the last phone saved under "login_phone". A missing key gives null, which
        // TextUtils.isEmpty treats like an empty string, so the field keeps whatever the layout
        // shows.
        String userName = SharedPreferencesUtils.getString(getApplicationContext(), "login_phone", null);
        //初始化最近登录用户名
        if (!TextUtils.isEmpty(userName)) {
            mEtMobile.setText(userName);
        }
    }

    /**
     * Every clickable view in the annotation is routed here through the binding class. A view id
     * that has no case below does nothing.
     */
    @OnClick({R.id.tv_switch_login_model, R.id.login_tv_getcode, R.id.login_tv_forget, R.id.login_btn_submit,
            R.id.login_img_switch_pwd, R.id.tv_privacy_user, R.id.tv_privacy_agreement, R.id.tv_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            // Starting at mode 0 (code), a click hides the code input and its button, shows the
            // password row and the forget link, retitles the screen, and sets mode 1. The next
            // click reverses each of these steps.
            case R.id.tv_switch_login_model: {
                if (currentLoginModel == 1) {
                    mTvGetCode.setVisibility(View.VISIBLE);
                    mEtCode.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    tvForget.setVisibility(View.GONE);
                    tvLoginTitle.setText(R.string.login_model_phone);
                    tvSwitchLoginModel.setText(R.string.login_model_password);
                    currentLoginModel = 0;
                } else {
                    mTvGetCode.setVisibility(View.GONE);
                    mEtCode.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    tvForget.setVisibility(View.VISIBLE);
                    tvLoginTitle.setText(R.string.login_model_password);
                    tvSwitchLoginModel.setText(R.string.login_model_phone);
                    currentLoginModel = 1;
                }
                // The soft keyboard is hidden because the field that had focus may just have been
                // set to GONE.
                KeyboardUtils.hideSoftInput(view);
            }
            break;
            case R.id.tv_privacy_user: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://m.company.example/user-agreement.html");
                startActivity(intent);
            }
            break;
            case R.id.tv_apply: {
                startActivity(new Intent(this, ModifyMobileActivity.class));
            }
            break;
            case R.id.tv_privacy_agreement: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://m.company.example/privacy.htm");
                startActivity(intent);
            }
            break;
            case R.id.login_tv_getcode: {
                // The presenter is asked for a code. The button is locked and unlocked only
                // through onTimeTick and onTimeFinish below, not here.
                presenter.getCode(1);
            }
            break;
            case R.id.login_tv_forget: {
                startActivity(new Intent(this, LoginResetPwdAcitivity.class));
            }
            break;
            case R.id.login_btn_submit: {
                // The early return skips both the analytics event and the login request, so an
                // unchecked box sends nothing at all.
                if (!mIvRegistAgreeDeal.isChecked()) {
                    showToast("请勾选用户协议");
                    return;
                }
                // A different analytics event id is recorded for each mode before the request goes
                // out.
                if (currentLoginModel == 0) {
                    MobclickAgent.onEvent(this, "43");
                } else {
                    MobclickAgent.onEvent(this, "44");
                }
                presenter.login(currentLoginModel);
            }
            break;
            // CommonUtil.resetEys receives the state before the toggle, and isOpen is flipped only
            // afterwards. The cursor is moved to the length of the trimmed text, so trailing
            // spaces would sit after it.
            case R.id.login_img_switch_pwd: {
                //重置密码可见设置
                CommonUtil.resetEys(isOpen, mImgSwitch, mEtPassword);
                //密码输入框修改 光标位置
                String pwd = mEtPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    mEtPassword.setSelection(pwd.length());
                }
                isOpen = !isOpen;
            }
            break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * These getters return the raw, untrimmed text of each field for the presenter to validate.
     */
    @Override
    public String getMobile() {
        return mEtMobile.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString();
    }

    /**
     * The button stays unclickable while ticks arrive, and its label shows the received value
     * followed by the seconds character.
     */
    @Override
    public void onTimeTick(long millisUntilFinished) {
        mTvGetCode.setClickable(false);
        mTvGetCode.setText(millisUntilFinished + "秒");
    }

    @Override
    public void onTimeFinish() {
        mTvGetCode.setClickable(true);
        mTvGetCode.setText("获取验证码");
    }

    @Override
    public void showRegisterDialog() {
        CommonUtil.showDialogReg(this);
    }

    /**
     * Finishing the activity returns the user to whatever screen opened the login.
     */
    @Override
    public void loginSuccess() {
        finish();
    }

    /**
     * Opens the bind-mobile screen with the openid and token extras. The request code 0x0101 is
     * the one onActivityResult checks for.
     */
    @Override
    public void wechatNeedBind(String openId, String token) {
        Intent intent = new Intent(this, WeChatBindMobileActivity.class);
        intent.putExtra("openid", openId);
        intent.putExtra("uid", token);
        startActivityForResult(intent, 0x0101);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * The whole authorization result map is handed to the presenter without being read here.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        presenter.loginByWechat(map);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        ToastUtils.showShortToast("微信登录失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }

    /**
     * This screen closes only when the bind screen reports RESULT_OK for request 0x0101. A
     * cancelled bind leaves the login screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0x0101) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


}

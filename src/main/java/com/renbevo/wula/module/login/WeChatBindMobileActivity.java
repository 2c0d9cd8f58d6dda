/*
 * Binds a WeChat login, identified by the openid and uid passed in the launching intent, to a
 * mobile number that the user proves with an SMS or voice verification code. Click handlers check
 * the input and call the presenter. The presenter replies through getVerifySuccess, the countdown
 * callbacks, bindSuccess and showToast. The session message and exec name from a successful code
 * request are kept in fields, and submit will not call bindWechat until both exist. On success the
 * activity posts a login event, returns RESULT_OK with openid and uid, and finishes.
 */
package com.renbevo.wula.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.login.WeChatBindPresenter;
import com.renbevo.wula.mvp.view.login.WeChatBindView;
import com.renbevo.wula.receiver.RxBusEvent;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.RxBus;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

/**
 * 微信登录->绑定手机号
 */
public class WeChatBindMobileActivity extends BaseMvpActivity<WeChatBindView, WeChatBindPresenter>
        implements WeChatBindView {
    @BindView(R.id.et_wechat_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_wechat_code)
    EditText mEtCode;
    @BindView(R.id.tv_wechat_getcode)
    TextView mTvGetcode;

    /**
     * sessionmsg and execName are set only by getVerifySuccess. While either is empty, submit
     * refuses to bind and asks the user to send a code.
     */
    private String sessionmsg;
    private String execName;
    /**
     * True from a successful code request until timeOnFinish. While it is true, both the SMS and
     * voice buttons ignore clicks.
     */
    private boolean getCodeing = false;

    private String openid;
    private String uid;
    /**
     * Template values passed to getVerifyByMsg: 1 asks for a text-message code, 2 for a voice
     * code.
     */
    private static final int TEMPLATE_MSG = 1;
    private static final int TEMPLATE_VOICE = 2;
    private static final int VERIFY_TYPE = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_bind_mobile;
    }

    @Override
    public WeChatBindPresenter initPresenter() {
        return new WeChatBindPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        // Read here, before the title bar is built. bindWechat uses them, and bindSuccess hands
        // them back unchanged in the result intent.
        openid = getIntent().getStringExtra("openid");
        uid = getIntent().getStringExtra("uid");

        new TitleBarBuilder(this).setNormalTitle("绑定手机号")
                .setLeftResAndListener(R.drawable.ic_close_gray, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing needs confirmation. Only the neutral button has a callback, and
                        // it finishes the activity; the positive button has none.
                        new MaterialDialog.Builder(WeChatBindMobileActivity.this)
                                .title("取消微信登录")
                                .content("是否返回登录注册页")
                                .positiveText("取消")
                                .neutralText("确定")
                                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        finish();
                                    }
                                })
                                .show();
                    }
                });
    }

    @OnClick({R.id.btn_wechat_submit, R.id.tv_wechat_getcode, R.id.tv_getcode_voice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_getcode:
                // The send is blocked only while getCodeing is true, that is, from a successful
                // send until the countdown finishes.
                if (!getCodeing) {
                    String mobile = mEtMobile.getText().toString().trim();
                    // An empty field and a badly formed number show the same prompt to enter a
                    // correct mobile number.
                    if (TextUtils.isEmpty(mobile) || !CommonUtil.isMobileNO(mobile)) {
                        ToastUtils.showShortToast("请输入正确的手机号");
                        return;
                    }
                    // showToast hides the progress indicator, so the success message from
                    // getVerifySuccess also ends this loading state.
                    showProgress();
                    presenter.getVerifyByMsg(mobile, TEMPLATE_MSG);
                }
                break;
            case R.id.tv_getcode_voice:
                if (!getCodeing) {
                    String mobile = mEtMobile.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile) || !CommonUtil.isMobileNO(mobile)) {
                        ToastUtils.showShortToast("请输入正确的手机号");
                        return;
                    }
                    // Same validation as the SMS path, but no progress indicator is shown before
                    // the voice request.
                    presenter.getVerifyByMsg(mobile, TEMPLATE_VOICE);
                }
                break;
            case R.id.btn_wechat_submit:
                String mobile = mEtMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile) || !CommonUtil.isMobileNO(mobile)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                // These two values come from getVerifySuccess. Submitting before any code was sent
                // stops here with a prompt to send a code.
                if (TextUtils.isEmpty(sessionmsg) || TextUtils.isEmpty(execName)) {
                    ToastUtils.showShortToast("请发送验证码");
                    return;
                }
                //绑定微信
                showProgress();
                // The identity, the phone, the typed code and the server's session values are all
                // passed to the presenter together.
                presenter.bindWechat(openid, uid, mobile, code, execName, sessionmsg);
                break;
        }
    }

    //----------------------------- 短信重发倒计时 -----------------------------------------------
    @Override
    public void timeOnFinish() {
        // Clearing the flag and re-enabling the button lets the user request a new code, now
        // labelled as a resend.
        getCodeing = false;
        mTvGetcode.setEnabled(true);
        mTvGetcode.setText("重新发送");
    }

    @Override
    public void timeOnTick(long millisUntilFinished) {
        mTvGetcode.setEnabled(false);
        // The value is shown as is, followed by the seconds suffix; for example, 45 is displayed
        // as 45秒.
        mTvGetcode.setText(millisUntilFinished + "秒");
    }

    @Override
    public void getVerifySuccess(String sessionmsg, String execName) {
        this.sessionmsg = sessionmsg;
        this.execName = execName;
        // From here until timeOnFinish, further code requests are ignored.
        getCodeing = true;
        showToast("短信发送成功！");
    }

    @Override
    public void bindSuccess() {
        // Records a statistic with the current city name before other screens are told about the
        // login.
        StatisticHelper.insert("14", "3", LocalStorage.getInstance().getCityName());
        // Posts a "login" event on RxBus so that subscribers elsewhere in the app can react to the
        // new session.
        RxBus.getInstance().post(new RxBusEvent(null, "login"));
        hideProgress();
        Intent intent = new Intent();
        intent.putExtra("openid", openid);
        intent.putExtra("uid", uid);
        // The caller gets RESULT_OK plus the same openid and uid it passed in.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showToast(String message) {
        // Every presenter message goes through here, so any reported error or success also ends
        // the loading state.
        hideProgress();
        ToastUtils.showShortToast(message);
    }
}

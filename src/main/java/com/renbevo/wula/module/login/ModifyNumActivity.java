/*
 * Changes the account phone number with two SMS codes, one sent to the stored current number and
 * one to the new number. ModifyNumPresenter sends the code and update requests and reports back
 * through the ModifyNumView callbacks: the session data for each code, countdown ticks for each
 * button, and success. On opening, a code requested less than a minute earlier (per the time in
 * shared preferences) restarts both countdowns, while an older one clears the cached code values.
 * Submit needs both sessions and both typed codes, then passes them all to updateMoblie, and
 * success opens ModifySuccessActivity.
 */
package com.renbevo.wula.module.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.module.myself.ModifySuccessActivity;
import com.renbevo.wula.mvp.presenter.login.ModifyNumPresenter;
import com.renbevo.wula.mvp.view.login.ModifyNumView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

public class ModifyNumActivity extends BaseMvpActivity<ModifyNumView, ModifyNumPresenter> implements ModifyNumView {
    @BindView(R.id.et_modify_new_phone)
    EditText mEtModifyNewPhone;
    @BindView(R.id.et_modify_code1)
    EditText mEtModifyCode1;
    @BindView(R.id.et_modify_code2)
    EditText mEtModifyCode2;
    @BindView(R.id.et_modify_get_code1)
    Button mBtnGetCode1;
    @BindView(R.id.et_modify_get_code2)
    Button mBtnGetCode2;
    private String newMobile;
    /**
     * Current number from preferences; empty when none is stored, which also turns off the
     * cached-session fallback on submit.
     */
    private String phone;
    /**
     * Session values for the old-number code; mSessionmsg2 and mExecName2 hold those for the
     * new-number code.
     */
    private String mSessionmsg;
    private String mExecName;
    private String mSessionmsg2;
    private String mExecName2;
    private String mType;
    private long mCodeTime2;

    @Override
    public ModifyNumPresenter initPresenter() {
        return new ModifyNumPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_num;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("修改手机号码").build();
        phone = SharedPreferencesUtils.getString(this, "login_phone", "");
        //检查缓存中是否有验证码，如果有还在倒计时中，则调用方法，绑定倒计时
        long time = SharedPreferencesUtils.getLong(this, "code_time", 0);
        long dTime = 60 * 1000;
        long cTime = System.currentTimeMillis() - time;
        if (cTime < dTime) {
            // Example: a code sent 20 s ago gives cTime 20000 and remaining 40000, so the timers
            // start with "old40000" and "new40000".
            presenter.startDownTimer("old" + (int) (dTime - cTime));
            presenter.startDownTimer("new" + (int) (dTime - cTime));
        } else {
            SharedPreferencesUtils.remove(this, "code_session");
            SharedPreferencesUtils.remove(this, "code_exname");
            SharedPreferencesUtils.remove(this, "code_mobile");
            SharedPreferencesUtils.remove(this, "code_time");
        }
    }

    @Override
    public void showToast(String msg) {
        // Also hides progress, so error paths that report through here end the spinner; an empty
        // message only hides progress.
        if (!TextUtils.isEmpty(msg)) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    @Override
    public void getVerifySuccess(String sessionmsg, String execName, long codeTime, String type) {
        mType = type;
        // Only "old" fills the first pair; any other type fills the second pair and the code time.
        if (type.equals("old")) {
            mSessionmsg = sessionmsg;
            mExecName = execName;
        } else {
            mSessionmsg2 = sessionmsg;
            mExecName2 = execName;
            mCodeTime2 = codeTime;
        }


    }

    @Override
    public void modifySuccess(String phone) {
        Intent intent = new Intent(this, ModifySuccessActivity.class);
        intent.putExtra("mobile", phone);
        // NO_HISTORY keeps the success screen out of the back stack, and finish removes this
        // screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    @Override
    public void timeOnFinish() {
        mBtnGetCode1.setClickable(true);
        mBtnGetCode1.setText("重新发送");
    }

    @Override
    public void timeOnFinish2() {
        mBtnGetCode2.setClickable(true);
        mBtnGetCode2.setText("重新发送");
    }

    @Override
    public void timeOnTick(long millisUntilFinished) {
        // While ticking, the button ignores taps; timeOnFinish makes it clickable again.
        mBtnGetCode1.setClickable(false);
        mBtnGetCode1.setText(millisUntilFinished + "秒");

    }

    @Override
    public void timeOnTick2(long millisUntilFinished) {
        mBtnGetCode2.setClickable(false);
        mBtnGetCode2.setText(millisUntilFinished + "秒");

    }

    @OnClick({R.id.tv_modify_service, R.id.et_modify_get_code1, R.id.et_modify_get_code2, R.id.m_btn_modify_num_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_service:
                // ACTION_DIAL opens the dialer with the service number filled in; it does not
                // place the call.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CacheStorage.getServicePhone()));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.et_modify_get_code1:
                // Uses the stored number as is, with no check here, so an empty stored phone is
                // still passed to the presenter.
                presenter.getVerifyByMsg(phone, 1, 4, "old");
                break;
            case R.id.et_modify_get_code2:
                newMobile = mEtModifyNewPhone.getText().toString().trim();
                if (TextUtils.isEmpty(newMobile)) {
                    ToastUtils.showShortToast("请输入新手机号");
                    return;
                } else if (!CommonUtil.isMobileNO(newMobile)) {
                    showToast("手机号码格式不正确");
                    return;
                }
                presenter.getVerifyByMsg(newMobile, 1, 4, "new");
                break;
            case R.id.m_btn_modify_num_sure:
                newMobile = mEtModifyNewPhone.getText().toString().trim();
                if (TextUtils.isEmpty(newMobile)) {
                    showToast("请输入电话号码");
                    return;
                } else if (!CommonUtil.isMobileNO(newMobile)) {
                    showToast("手机号码格式不正确");
                    return;
                }
                // Falls back to the cached old-number session only when none is in memory and the
                // new number equals the stored phone; for example, typing the current number again
                // reuses code_session and code_exname.
                if (TextUtils.isEmpty(mSessionmsg) && !TextUtils.isEmpty(phone) && newMobile.equals(phone)) {
                    mSessionmsg = SharedPreferencesUtils.getString(this, "code_session", null);
                    mExecName = SharedPreferencesUtils.getString(this, "code_exname", null);
                }
                // Both the old-number and the new-number sessions are required here.
                if (TextUtils.isEmpty(mSessionmsg) || TextUtils.isEmpty(mSessionmsg2)) {
                    showToast("请发送验证码!");
                    return;
                }
                String code1 = mEtModifyCode1.getText().toString().trim();
                if (TextUtils.isEmpty(code1)) {
                    showToast("旧号码验证码不为空");
                    return;
                }
                String code2 = mEtModifyCode2.getText().toString().trim();
                if (TextUtils.isEmpty(code2)) {
                    showToast("新号码验证码不为空");
                    return;
                }
                // Argument order: new number, new session, new code, null, new exec name, then old
                // session, old exec name and old code.
                presenter.updateMoblie(newMobile, mSessionmsg2, code2, null, mExecName2, mSessionmsg, mExecName, code1);
                break;
        }
    }
}

/*
 * Closes the logged-in user's account after SMS verification. getCode asks UserRepository for a
 * code sent to the stored mobile, keeps the returned session and starts a countdown on the
 * get-code label. The close button first checks that a session and a typed code exist, then asks
 * for confirmation in a dialog, and only then does closeAccount send the mobile, session and code.
 * On success the user is logged out and the app returns to TabHostActivity with a logout flag.
 * Both requests go through addSubscription, and both of their callbacks hide the progress shown
 * before the request.
 */
package com.renbevo.wula.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.UserRepository;
import com.renbevo.wula.dialog.CommonDialog;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.utils.TimeCount;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 注销账号：向当前手机号发送验证码，确认后注销并退出登录
 */
public class UserCloseAccountActivity extends BaseActivity {
    private static final int VERIFY_TYPE = 11;//注销账号验证码 (CloseAccount sends ExecName API-M11)

    @BindView(R.id.tv_close_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_close_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_close_code)
    EditText mEtCode;

    private String mMobile;
    private String mSessionMsg;
    private TimeCount timeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_close_account;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("注销账号").build();
        // mMobile is set here and used by both requests, so both go to the number shown on screen.
        mMobile = UserLiveData.getInstance().getUserMobile();
        mTvMobile.setText(mMobile);
    }

    @OnClick({R.id.tv_close_get_code, R.id.btn_close_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close_get_code:
                getCode();
                break;
            case R.id.btn_close_account:
                // Declared final so the dialog listener below can use it; the code sent is the one
                // typed at this tap, not any later edit.
                final String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(mSessionMsg)) {
                    ToastUtils.showShortToast("请发送验证码");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else {
                    new CommonDialog.Build(this)
                            .setMessage("注销后账号信息将无法恢复，确定注销？")
                            .setLeftButtonText("确定", new CommonDialog.CommonDialogClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, View view) {
                                    dialog.dismiss();
                                    closeAccount(code);
                                }
                            })
                            .setRightButtonText("再想想", null)
                            .show();
                }
                break;
        }
    }

    private void getCode() {
        showProgress();
        addSubscription(UserRepository.getInstance().verifyByMsg(mMobile, VERIFY_TYPE)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        hideProgress();
                        // This session is what closeAccount later sends; a second get-code
                        // overwrites it, so it always belongs to the latest code requested.
                        mSessionMsg = result.optString("sessionmsg");
                        ToastUtils.showShortToast("验证码发送成功!");
                        startDownTimer();
                    }

                    @Override
                    protected void _onError(String msg, int status) {
                        hideProgress();
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }

    private void closeAccount(String code) {
        showProgress();
        addSubscription(UserRepository.getInstance().closeAccount(mMobile, mSessionMsg, code)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        hideProgress();
                        ToastUtils.showShortToast("账号已注销");
                        // 与设置页退出登录相同：清除登录信息后回到首页
                        UserLiveData.getInstance().logout(true);
                        Intent intent = new Intent(UserCloseAccountActivity.this, TabHostActivity.class);
                        intent.putExtra("logout", true);
                        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                        // TabHostActivity in the task, so screens opened while logged in don't
                        // stay on the back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // The screen is finished right after navigating, so it does not remain
                        // with a deleted account.
                        finish();
                    }

                    @Override
                    protected void _onError(String msg, int status) {
                        hideProgress();
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }

    private void startDownTimer() {
        // Cancelling the old timer first means a resend never leaves two timers writing to the
        // same label.
        if (timeCount != null) timeCount.cancel();
        // 60 * 1000 gives 60000 ms in total with 1000 ms between ticks, so about sixty ticks come
        // before onFinish.
        timeCount = new TimeCount(60 * 1000, 1000);
        timeCount.setOnTimeCountListener(new TimeCount.OnTimeCountListener() {
            @Override
            public void onFinish() {
                mTvGetCode.setClickable(true);
                mTvGetCode.setText("获取验证码");
            }

            @Override
            public void onTick(long time) {
                mTvGetCode.setClickable(false);
                mTvGetCode.setText(time + "秒");
            }
        });
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no tick touches the label once the activity is
        // going away.
        if (timeCount != null) timeCount.cancel();
        super.onDestroy();
    }
}

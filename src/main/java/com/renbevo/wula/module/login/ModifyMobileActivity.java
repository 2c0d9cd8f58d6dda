/*
 * Implements a phone-number change screen that reruns itself in different modes, chosen by the
 * "flag" extra. With no flag it is the first step: a logged-in user verifies the current number
 * with an SMS code, while a logged-out user only types a number and goes on to the appeal screen.
 * A successful check reopens this activity in bind mode, the appeal link or the logged-out path
 * opens ModifyApplyActivity, and apply mode sends the appeal with details taken from the launching
 * intent. Requests go through ModifyModifyViewModel, whose LiveData drives the code countdown, the
 * step change after a check, and logout after a successful change.
 */
package com.renbevo.wula.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.tab.TabHostActivity;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.SpanUtils;
import com.renbevo.wula.utils.ToastUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.viewmodel.ModifyModifyViewModel;
import com.renbevo.wula.widgets.MobileTextWatch;

import rx.functions.Action1;

public class ModifyMobileActivity extends BaseActivity {
    /**
     * Intent extra naming the mode; when it is absent or matches neither FLAG_BIND nor FLAG_APPLY,
     * the screen runs as the first step.
     */
    public static final String EXTRA_FLAG = "flag";
    public static final String FLAG_BIND = "bind";
    public static final String FLAG_APPLY = "apply";
    /**
     * Number passed to the next step: the checked number for bind mode, or the current number for
     * apply mode.
     */
    public static final String EXTRA_MOBILE = "mobile";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_code)
    EditText tvCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_code)
    RelativeLayout codeLayout;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;
    /**
     * Read once in initTitleBar; onViewClicked compares it again to pick which request to send.
     */
    private String flag;

    private ModifyModifyViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    protected void initTitleBar() {
        // The flag has to be read before the branches below, since they set the title, button text
        // and field visibility for that mode.
        flag = getIntent().getStringExtra(EXTRA_FLAG);
        initToolbar(toolbar);
        if (TextUtils.equals(flag, FLAG_BIND)) {
            btnSubmit.setText("绑定");
            tvTitle.setText(R.string.modify_bind_mobile);
        } else if (TextUtils.equals(flag, FLAG_APPLY)) {
            btnSubmit.setText("提交申请");
            tvTitle.setText(R.string.modify_bind_mobile);
        } else {
            // Logged-in first step: the current number is filled in and locked, so the code is
            // checked against the account's own number.
            if (UserLiveData.getInstance().isUserLogin()) {
                etMobile.setText(UserLiveData.getInstance().getUserInfo().mobile);
                etMobile.setEnabled(false);
                btnSubmit.setText("验证");
                tvTitle.setText(R.string.modify_check_mobile);
                tvAppeal.setVisibility(View.VISIBLE);
                // The highlighted span opens the apply step with the account's current number as
                // EXTRA_MOBILE.
                SpanUtils.with(tvAppeal).append("当前手机号不用了，可通过")
                        .append("账号申诉").setForegroundColor(Color.parseColor("#FF2320")).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        stepActivity(FLAG_APPLY, UserLiveData.getInstance().getUserInfo().mobile);
                    }
                }).append("的方式修改绑定手机号码").create();
            } else {
                // Logged-out first step: the code row is hidden, and checkBtnEnable does not
                // require a code when logged out, so a number alone enables the button.
                btnSubmit.setText("下一步");
                tvTitle.setText(R.string.modify_input_mobile);
                codeLayout.setVisibility(View.GONE);
            }
        }
        // Only afterTextChanged matters: every edit of the code re-evaluates whether the submit
        // button is enabled.
        tvCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnEnable();
            }
        });

        etMobile.addTextChangedListener(new MobileTextWatch(etMobile) {
            @Override
            public void afterTextChanged(Editable s) {
                // The parent MobileTextWatch handling runs before the enable check, so the check
                // sees the field after that handling.
                super.afterTextChanged(s);
                checkBtnEnable();
            }
        });

        // Creates mViewModel and its observers, which both click branches in onViewClicked depend
        // on.
        toObserve();
    }

    private void toObserve() {
        // Scoped to this activity, so the same ViewModel instance is returned for as long as the
        // activity's ViewModel store lives.
        mViewModel = ViewModelProviders.of(this).get(ModifyModifyViewModel.class);
        mViewModel.setProgressAction(new Action1<Boolean>() {
            @Override
            public void call(Boolean isShow) {
                if (isShow) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        });
        // A null value is ignored; 0 re-enables the button with retry text, and any other value,
        // for example 42, shows "42秒" and keeps the button disabled.
        mViewModel.getCountDownData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                if (aLong != null) {
                    if (aLong.intValue() == 0) {
                        tvGetcode.setText("重新获取");
                        tvGetcode.setEnabled(true);
                    } else {
                        tvGetcode.setText(aLong.intValue() + "秒");
                        tvGetcode.setEnabled(false);
                    }
                }
            }
        });
        // A non-empty result is used as the mobile for the bind step, so a check returning a
        // number reopens this screen with flag "bind" and that number.
        mViewModel.getCheckData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    stepActivity(FLAG_BIND, s);
                }
            }
        });
        // The Boolean itself is not inspected: any emission ends the session, revokes the share
        // authorization and restarts at the login flow.
        mViewModel.getModifySuccessDate().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                hideProgress();
                //删除授权
                UmengOneKeyShare.deleteOauth(ModifyMobileActivity.this);
                UserLiveData.getInstance().logout(true);
                Intent intent = new Intent(ModifyMobileActivity.this, TabHostActivity.class);
                intent.putExtra("logout", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // startActivities puts the last intent on top, so LoginActivity appears above a
                // TabHostActivity that was cleared back and told it was logged out.
                startActivities(new Intent[]{intent, new Intent(ModifyMobileActivity.this, LoginActivity.class)});
                finish();
            }
        });

    }

    /**
     * 跳转界面
     *
     * @param flag   跳转标识
     * @param mobile 手机号
     */
    private void stepActivity(String flag, String mobile) {
        // Copies the incoming intent, so extras already on it carry forward to the next step. Only
        // flag and mobile are overwritten.
        Intent intent = new Intent(getIntent());
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_MOBILE, mobile);
        // Apply goes to the details screen; any other flag reopens this activity, which then
        // configures itself from the new flag.
        if (TextUtils.equals(flag, FLAG_APPLY)) {
            intent.setClass(ModifyMobileActivity.this, ModifyApplyActivity.class);
        } else {
            intent.setClass(ModifyMobileActivity.this, ModifyMobileActivity.class);
        }
        startActivity(intent);
    }

    @OnClick({R.id.tv_getcode, R.id.btn_submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_getcode:
                // The number is trimmed and then stripped of inner spaces before isMobileNO, so
                // digits typed in groups separated by spaces still pass validation.
                String mobile = etMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast("请输入手机号");
                } else {
                    mobile = mobile.replaceAll(" ", "");
                    if (CommonUtil.isMobileNO(mobile)) {
                        if (TextUtils.equals(flag, FLAG_APPLY)) {
                            // The second argument depends only on the mode: 9 in apply mode and 4
                            // in every other mode.
                            mViewModel.handlerVerifyByMsg(mobile, 9);
                        } else {
                            mViewModel.handlerVerifyByMsg(mobile, 4);

                        }
                    } else {
                        ToastUtils.showShortToast("请输入正确的手机号");
                    }
                }
                break;
            case R.id.btn_submit:
                // The same empty and format checks as for code requests run again, because submit
                // can be tapped without a code having been requested.
                String newMobile = etMobile.getText().toString().trim();
                if (TextUtils.isEmpty(newMobile)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                newMobile = newMobile.replaceAll(" ", "");
                if (!CommonUtil.isMobileNO(newMobile)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }

                //如果是第一步，同时用户没有登陆，则默认是申诉界面
                if (TextUtils.isEmpty(flag)) {
                    // A logged-out first step never needs a code and leaves as soon as the number
                    // is valid.
                    if (!UserLiveData.getInstance().isUserLogin()) {
                        stepActivity(FLAG_APPLY, newMobile);
                        return;
                    }
                }


                // Every remaining path (bind, apply, logged-in check) needs a non-empty code
                // before any request is made.
                String code = tvCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                if (TextUtils.equals(flag, FLAG_BIND)) {
                    //绑定
                    mViewModel.handlerModifyMobile(newMobile, code);
                } else if (TextUtils.equals(flag, FLAG_APPLY)) {
                    //申诉
                    Intent intent = getIntent();
                    // The appeal sends the original number from EXTRA_MOBILE together with the
                    // newly typed one; the other details are extras on the launching intent, and
                    // any extra that is absent is read as null.
                    if (intent == null) {
                        return;
                    }
                    mViewModel.handlerAppealMobile(intent.getStringExtra(EXTRA_MOBILE), newMobile
                            , intent.getStringExtra("customer1")
                            , intent.getStringExtra("customer2")
                            , intent.getStringExtra("gbId")
                            , intent.getStringExtra("companyId")
                            , intent.getStringExtra("idcardA")
                            , intent.getStringExtra("idcardB")
                            , code);
                } else {
                    //验证
                    mViewModel.handlerCheckMobile(newMobile, code);
                }
                break;
        }
    }

    /**
     * 检测按钮是否可点击
     */
    private void checkBtnEnable() {
        // A code is only needed to enable the button when logged in; logged out, a non-empty
        // number is enough in every mode, though onViewClicked still asks for a code outside the
        // first step.
        boolean noCheck;//是否检测验证码,是：不检测
        if (UserLiveData.getInstance().isUserLogin()) {
            noCheck = false;
        } else {
            noCheck = true;
        }
        // Example: logged in with a number typed but an empty code gives false && (false ||
        // false), so the button stays disabled.
        if (!TextUtils.isEmpty(etMobile.getText().toString()) && (noCheck || !TextUtils.isEmpty(tvCode.getText().toString()))) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }
}

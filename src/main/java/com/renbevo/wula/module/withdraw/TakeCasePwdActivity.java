/*
 * Asks for a withdrawal password and hands it, together with the amount from the 'money' extra, to
 * TakeCasePwdPresenter. The presenter reports back through the TakeCasePwdView methods: success
 * returns RESULT_OK and closes the screen, while showToast shows a message and hides the progress
 * started in onClick.
 */
package com.renbevo.wula.module.withdraw;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.mvp.presenter.withdraw.TakeCasePwdPresenter;
import com.renbevo.wula.mvp.view.withdraw.TakeCasePwdView;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

public class TakeCasePwdActivity extends BaseMvpActivity<TakeCasePwdView, TakeCasePwdPresenter>
        implements TakeCasePwdView {

    @BindView(R.id.cp_tv_remind)
    TextView mTvRemind;
    @BindView(R.id.cp_gswView)
    GridPasswordView mGswView;
    /**
     * Read as a string in initTitleBar and passed unchanged to the presenter; it is null if the
     * extra is absent.
     */
    private String money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_pwd_set;
    }

    @Override
    public TakeCasePwdPresenter initPresenter() {
        return new TakeCasePwdPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this)
                .setNormalTitle("提现")
                .build();
        money = getIntent().getStringExtra("money");
    }

    @Override
    public void success() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
        // Because progress is hidden here, any message from the presenter ends the wait started in
        // onClick.
        hideProgress();
    }

    @OnClick(R.id.cp_setpwd_ok)
    public void onClick() {
        // Whitespace is trimmed first; an empty result and anything under six characters are
        // rejected with separate toasts, e.g. five digits gets the six-digit message.
        String pwd = mGswView.getPassWord().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast("请输入提现密码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.showShortToast("提现密码为6位");
            return;
        }
        showProgress();
        presenter.takecase(money, pwd);
    }
}

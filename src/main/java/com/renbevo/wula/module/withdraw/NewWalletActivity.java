/*
 * Shows the wallet: the presenter loads wallet data when the title bar is set up and again on each
 * successful return from a child screen. It hands the data back through setWalletMoney, which
 * keeps the entity and fills six amount fields. Clicks are sorted by view id into opening the
 * wallet list or detail screens, finishing, a help dialog, or presenter-driven withdraw,
 * pay-password and bank-card flows. showAuthDialog picks one of four toasts from the user's audit
 * fields. Detail screens get whatever entity was last stored, which is null before the first load.
 */
package com.renbevo.wula.module.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseMvpActivity;
import com.renbevo.wula.dialog.WalletDialog;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WalletEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.presenter.withdraw.NewWalletPresenter;
import com.renbevo.wula.mvp.view.NewWalletView;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.StatusBarUtil;
import com.renbevo.wula.utils.ToastUtils;

public class NewWalletActivity extends BaseMvpActivity<NewWalletView, NewWalletPresenter> implements NewWalletView {
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_have)
    TextView tvHaveMoney;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_luck_money)
    TextView tvLuckMoney;
    @BindView(R.id.tv_earn_money)
    TextView tvEarnMoney;
    @BindView(R.id.tv_withdraw_luck_money)
    TextView tvWithdrawLuckMoney;
    @BindView(R.id.tv_commssion_remark)
    TextView tvCommssionRemark;

    /**
     * Last entity given to setWalletMoney; null until the first load returns, and passed as-is to
     * the detail screens.
     */
    private WalletEntity walletMoney;

    @Override
    protected void setStatusBar() {
        // Pads the title bar for a translucent status bar so the bar's content sits below it.
        StatusBarUtil.setTranslucentForPadding(NewWalletActivity.this, titleBar);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_news;
    }
    @Override
    public NewWalletPresenter initPresenter() {
        return new NewWalletPresenter(this);
    }

    @Override
    protected void initTitleBar() {
        // Starts the wallet load; the screen shows layout defaults until setWalletMoney is called.
        presenter.getWalletByA();
        // The remark is made visible only for users for whom isUserRenbevo is true. Otherwise it
        // keeps its layout visibility.
        if (UserLiveData.getInstance().isUserRenbevo()){
            tvCommssionRemark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
        // Any message from the presenter also ends a running progress display, so error paths that
        // only toast do not leave a spinner.
        hideProgress();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from a child screen reloads the wallet.
        if (resultCode == RESULT_OK){
            presenter.getWalletByA();
        }
    }

    @OnClick({R.id.citv_bankcard,R.id.citv_password , R.id.iv_question, R.id.ll_total_commission, R.id.ll_withdraw_money, R.id.ll_total_luck_money, R.id.title_right_imageview,R.id.tv_withdraw, R.id.title_left_imageview, R.id.ll_money_have})
    public void onViewClicked(View view) {
        // Ids with no case are ignored; only the ten ids in the annotation are wired to reach
        // here.
        switch (view.getId()) {
            case R.id.title_right_imageview://钱包列表

                startActivity(new Intent(this,WalletListActivity.class));
                break;
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.ll_total_luck_money:// 累计获得红包


                WalletDetailsActivity.launcherActivity(NewWalletActivity.this,WalletDetailsActivity.TYPE_LUCK_MONEY,walletMoney);
                break;
            case R.id.ll_total_commission:// 累计获得佣金
                WalletDetailsActivity.launcherActivity(NewWalletActivity.this,WalletDetailsActivity.TYPE_COMMISSION,walletMoney);
                break;
            case R.id.tv_withdraw:
                // tv_withdraw withdraws the commission and reward. ll_money_have and ll_total_luck_money
                // open the details with 0, ll_total_commission and ll_withdraw_money with 1.
                presenter.jumpToWithDraw();
                break;
            case R.id.ll_money_have:
                // Opens the same luck-money detail type as ll_total_luck_money.
                WalletDetailsActivity.launcherActivity(NewWalletActivity.this,WalletDetailsActivity.TYPE_LUCK_MONEY,walletMoney);
                break;
            case R.id.ll_withdraw_money:
                WalletDetailsActivity.launcherActivity(NewWalletActivity.this,WalletDetailsActivity.TYPE_COMMISSION,walletMoney);
                break;
            case R.id.iv_question:
                new WalletDialog(this).show();
                break;
            case R.id.citv_password:
                presenter.jumpToBindPayWord();
                break;
            case R.id.citv_bankcard://银行卡
                presenter.jumpToBank();
                break;
        }
    }

    @Override
    public void setWalletMoney(WalletEntity entity) {
        walletMoney = entity;
        // Each amount goes through CommonUtil.formatStr; the entity must not be null, since its
        // getters are called directly.
        tvMoney.setText(CommonUtil.formatStr(entity.getTotalGet()));
        tvWithdrawLuckMoney.setText(CommonUtil.formatStr(entity.getWithdrawMoney()));
        tvEarnMoney.setText(CommonUtil.formatStr(entity.getGetReportReward()));
        tvWithdrawMoney.setText(CommonUtil.formatStr(entity.getSendReportReward()));
        tvLuckMoney.setText(CommonUtil.formatStr(entity.getGetRedReward()));
        tvHaveMoney.setText(CommonUtil.formatStr(entity.getSendRedReward()));
    }

    @Override
    public void showAuthDialog(UserEntity user) {
        // Checks identity first, then real-name audit. For example, identityAudit 1 with audit 2
        // falls through to the last toast, while identityAudit 0 with applyIdentityAudit 3 gives
        // the identity-under-review toast.
        if (user.identityAudit != 1) {
            if (user.applyIdentityAudit == 3) {
                ToastUtils.showShortToast("您的身份信息审核中");
            } else {
                ToastUtils.showShortToast("需要通过身份认证和实名认证!");
            }
        } else if (user.audit == 3) {
            ToastUtils.showShortToast("您的实名认证信息审核中...");
        } else {
            ToastUtils.showShortToast("实名认证通过后才可绑定哦!");
        }
    }
}

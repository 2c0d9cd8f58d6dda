/*
 * Backs the wallet screen. It loads the wallet balance and sends the user to the withdraw, bank
 * card or withdrawal password screens depending on the user cached in UserLiveData. getWalletByA
 * stores the parsed WalletEntity, which jumpToWithDraw forwards as the "wallet" extra, so the
 * extra is null if withdraw opens before the first response. The withdraw and bank screens are
 * started for a result with request code 257; the password screens are started without one. The
 * constructor also asks UserModel for the user details.
 */
package com.renbevo.wula.mvp.presenter.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.UserEntity;
import com.renbevo.wula.entity.WalletEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.module.withdraw.BankInfoActivity;
import com.renbevo.wula.module.withdraw.BindCardActivity;
import com.renbevo.wula.module.withdraw.CasePwdForgetActivity;
import com.renbevo.wula.module.withdraw.CasePwdSetActivity;
import com.renbevo.wula.module.withdraw.NewTakeCaseActivity;
import com.renbevo.wula.mvp.model.UserModel;
import com.renbevo.wula.mvp.view.NewWalletView;

import org.json.JSONObject;

public class NewWalletPresenter extends BasePresenterBiz<NewWalletView> {

    /**
     * Passed as the first argument of getWalletByA; it is the same value NewTakeCasePresenter uses
     * for its amount request.
     */
    private static final int TYPE = 1;
    Activity mActivity;
    private WalletEntity walletEntity;
    private IHttpRequest request;

    public NewWalletPresenter(Activity activity) {
        mActivity = activity;
        UserModel.getInstance().getUserByADetail();
        request = IHttpRequest.getInstance();
    }

    public void getWalletByA() {
        mView.showProgress();
        addSubscription(request.getWalletByA(TYPE, 1, 0, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            // The whole reply is parsed as a WalletEntity and kept for
                            // jumpToWithDraw; a parse exception leaves the previous value.
                            walletEntity = gson.fromJson(jsonObject.toString(), WalletEntity.class);
                            // Progress is hidden only after parsing succeeds.
                            mView.hideProgress();
                            if (walletEntity != null) {
                                mView.setWalletMoney(walletEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast("请求失败,请稍后重试");
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        mView.showToast(msg);
                    }
                }));
    }

    public UserEntity getUserInfo() {
        // 获取保存的账户信息
        return UserLiveData.getInstance().getUserInfo();
    }

    public void jumpToWithDraw() {
        // 跳转奖金提取页面
        Intent intent = new Intent(mActivity, NewTakeCaseActivity.class);
        // walletEntity holds the last parsed balance, or null before getWalletByA has returned.
        intent.putExtra("wallet", walletEntity);
        mActivity.startActivityForResult(intent, 257);
    }

    public void jumpToBank() {
        // 跳转绑定银行卡页面
        UserEntity user = getUserInfo();
        // With no cached user, nothing happens. Users whose audit is not 1 get the auth dialog.
        // Audited users go to BindCardActivity when cardNumber is null or empty, and to
        // BankInfoActivity otherwise.
        if (user != null) {
            if (user.audit != 1) {
                // 没实名认证
                mView.showAuthDialog(user);
            } else {
                if (TextUtils.isEmpty(user.cardNumber)) { //判断有无银行卡
                    Intent intent2 = new Intent(mActivity, BindCardActivity.class);
                    mActivity.startActivityForResult(intent2, 257);
                } else {
                    // 已经绑定了
                    Intent intent = new Intent(mActivity, BankInfoActivity.class);
                    mActivity.startActivityForResult(intent, 257);
                }
            }
        }
    }

    public void jumpToBindPayWord() {
        // 跳转绑定支付密码和修改支付密码页面
        UserEntity user = getUserInfo();
        if (user != null) {
            // withdrawal 0 opens the set screen with type 5, which CasePwdSetPresenter turns into
            // withdrawal = 1 on success; any other value opens the forget screen. A null user does
            // nothing.
            if (user.withdrawal == 0) {
                // 设置提现密码
                Intent intent = new Intent(mActivity, CasePwdSetActivity.class);
                intent.putExtra("type", 5); //设置提现密码
                mActivity.startActivity(intent);
            } else {
                // 跳转忘记密码页面
                Intent intent = new Intent(mActivity, CasePwdForgetActivity.class);
                mActivity.startActivity(intent);
            }
        }
    }
}

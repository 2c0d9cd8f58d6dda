/*
 * Loads data for the withdraw screen and passes each result to NewTakeCaseView: the withdrawal
 * bill list, the withdrawable amounts, and a filtered page of wallet records. After the first
 * successful parse the bill list is kept in mBillList, so later getWithdrawBillList calls redraw
 * from memory without a request. The two getWalletByA overloads call the same endpoint with
 * different arguments, one for the money totals and one for a page of records keyed by an orderId.
 */
package com.renbevo.wula.mvp.presenter.withdraw;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.WalletBillEntity;
import com.renbevo.wula.entity.WalletEntity;
import com.renbevo.wula.entity.WalletList;
import com.renbevo.wula.mvp.view.withdraw.NewTakeCaseView;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewTakeCasePresenter extends BasePresenterBiz<NewTakeCaseView> {

    /**
     * Passed as it is as the filter string of getWalletByA(int).
     */
    public static final String WALLET_FILTER = "1,5,6,7,8,9,10,11,12,13,14,15,16,17,18,20,25";
    public static final String WALLET_LIST_STATUS = "2,10";
    public static final String WALLET_LIST_SENDTYPE = "3";
    public static final int PAGE_SIZE = 20;
    private IHttpRequest request;

    /**
     * Null until a response parses. It stays null when Gson yields null, so the next call requests
     * again.
     */
    private ArrayList<WalletBillEntity> mBillList;

    public NewTakeCasePresenter() {
        request = IHttpRequest.getInstance();
    }


    public void getWithdrawBillList() {
        // mBillList is never reset in this class, so once loaded it is reused for the presenter's
        // lifetime, without progress or a refresh.
        if (mBillList != null) {
            mView.setupBillList(mBillList);
            return;
        }

        mView.showProgress();

        addSubscription(request.getWithdrawBillList(WALLET_LIST_SENDTYPE, null, WALLET_LIST_STATUS)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            Gson gson = new Gson();
                            mBillList = gson.fromJson(object.getString("wbList"), new TypeToken<ArrayList<WalletBillEntity>>() {
                            }.getType());
                            if (mBillList != null) {
                                mView.setupBillList(mBillList);
                            }
                            // Progress is hidden after the list is handed over, and also when Gson
                            // returns null.
                            mView.hideProgress();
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

    /**
     * 获取钱包接口（只用于获取可提现金额）
     */
    public void getWalletByA() {
        // Parses the whole reply as a WalletEntity and shows withdrawMoney, reportWithdrawMoney
        // and their sum: 12.5 and 7.5 give 20.0. No progress is shown, and failures are silent.
        addSubscription(request.getWalletByA(1, 1, 0, null)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            WalletEntity walletEntity = new Gson().fromJson(jsonObject.toString(), WalletEntity.class);
                            if (walletEntity != null) {
                                double allMoney = walletEntity.getWithdrawMoney() + walletEntity.getReportWithdrawMoney();
                                mView.setWalletMoney(walletEntity.getWithdrawMoney(), walletEntity.getReportWithdrawMoney(), allMoney);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {

                    }
                }));
    }



    /**
     * Loads up to PAGE_SIZE (20) wallet records for orderId, limited by WALLET_FILTER. The records
     * come from the walletList key, and progress is shown until they are parsed.
     */
    public void getWalletByA(int orderId) {
        mView.showProgress();
        addSubscription(request.getWalletByA(0, PAGE_SIZE, orderId, WALLET_FILTER)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try {
                            Gson gson = new Gson();
                            ArrayList<WalletList> wList = gson.fromJson(jsonObject.getString("walletList"), new TypeToken<ArrayList<WalletList>>() {
                            }.getType());
                            if (wList != null) {
                                mView.setupWalletList(wList);
                            }
                            mView.hideProgress();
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

}

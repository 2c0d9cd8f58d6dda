/*
 * Fetches one page of wallet records for a year-month and hands the parsed list to a
 * WalletListView. The response's walletList field is read as a JSON string and turned into
 * WalletList objects with Gson. A parse failure shows a fixed toast, and a request error shows the
 * message it carries.
 */
package com.renbevo.wula.mvp.presenter.withdraw;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.WalletList;
import com.renbevo.wula.mvp.view.WalletListView;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Subscription;

public class WalletListPresenter extends BasePresenterBiz<WalletListView> {
    private IHttpRequest request;
    /**
     * Fixed page size sent with every request; pageNo picks which page of that size comes back.
     */
    private static final int PAGE_SIZE = 10;

    public WalletListPresenter() {
        this.request = IHttpRequest.getInstance();
    }

    public void getWalletByA(int pageNo, String yearMonth) {
        Subscription subscription = request.getWalletByA(0, PAGE_SIZE, pageNo, yearMonth).compose(TransformerUtils.<String>switchSchedulers()).subscribe(new RxSubscriber<String>() {

            @Override
            protected void _onNext(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    ArrayList<WalletList> walletLists = gson.fromJson(jsonObject.getString("walletList"), new TypeToken<ArrayList<WalletList>>() {
                    }.getType());
                    // When walletList holds JSON null, getString returns the text null and Gson
                    // parses it to null, so the list is skipped here.
                    if (walletLists != null) {
                        mView.setDataList(walletLists);
                    }
                    // Progress is hidden only on this path; the catch block and _onError show a
                    // toast without calling hideProgress.
                    mView.hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showToast("请求失败,请稍后重试");
                }

            }

            @Override
            protected void _onError(String message, int code) {
                mView.showToast(message);
            }
        });
        addSubscription(subscription);

    }
}

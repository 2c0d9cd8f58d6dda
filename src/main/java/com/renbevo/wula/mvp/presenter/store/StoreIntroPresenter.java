/*
 * Saves the shop introduction and offers introduction templates in a wheel dialog. Templates are
 * fetched once into noticeList. Later getTemplate calls skip the network and reopen the same
 * WheelListDialog, whose selection goes to the view through selectWheel.
 */
package com.renbevo.wula.mvp.presenter.store;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.Notice;
import com.renbevo.wula.mvp.view.store.StoreIntroView;
import com.renbevo.wula.widgets.wheelview.widget.WheelListDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店简介
 */
public class StoreIntroPresenter extends BasePresenterBiz<StoreIntroView> {
    /**
     * Kept because the wheel dialog is built from it.
     */
    private Context mContext;
    private IHttpRequest mIHttpRequest;
    private WheelListDialog mDialog;
    private CacheStorage mCacheStorage;
    /**
     * Cached templates; stays null or empty until a fetch returns at least one entry.
     */
    private ArrayList<Notice> noticeList;

    public StoreIntroPresenter(Context context) {
        mContext = context;
        mIHttpRequest = IHttpRequest.getInstance();
        mCacheStorage = CacheStorage.getInstance();
    }

    /**
     * 修改店铺简介
     */
    public void updateShopStore(final String introduceBykeeper, String shopName, String shopAddress) {
        addSubscription(mIHttpRequest.updateShopStore(introduceBykeeper, shopName, shopAddress)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        // Only the introduction text is passed back to the view on success; shop
                        // name and address are sent but not reported.
                        mView.modifySuccess(introduceBykeeper);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }));
    }

    // 获取简介模版
    public void getTemplate() {
        // A non-empty cache skips the request; a null or empty cache, including one left by an
        // earlier empty reply, triggers a new fetch.
        if (null != noticeList && noticeList.size() != 0) {
            setWheelDialog();
        } else {
            addSubscription(mIHttpRequest.getShopTemplateSet(2)
                    .compose(TransformerUtils.<String>switchSchedulers())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        protected void _onNext(JSONObject t) {
                            try {
                                String Notice = t.getString("Notice");
                                // An empty Notice array shows no dialog and no message, and the
                                // next call fetches again; a missing Notice key is only logged.
                                noticeList = new Gson().fromJson(Notice, new TypeToken<ArrayList<Notice>>() {}.getType());
                                if (noticeList != null && noticeList.size() > 0) {
                                    setWheelDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void _onError(String message, int code) {
                            mView.showToast(message);
                        }
                    }));
        }
    }

    /**
     * 简介弹出框
     */
    private void setWheelDialog() {
        // The dialog and its listener are created once from the list held at the first show, and
        // because a non-empty list is never refetched, later shows reuse the same entries.
        if (mDialog == null) {
            mDialog = new WheelListDialog(mContext, noticeList);
            mDialog.setWheelListListener(new WheelListDialog.WheelListListener() {
                @Override
                public void onSelect(String result) {
                    mView.selectWheel(result);

                }
            });
        }
        mDialog.show();
    }
}

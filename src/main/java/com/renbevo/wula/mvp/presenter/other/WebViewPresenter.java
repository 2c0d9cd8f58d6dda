/*
 * Serves a web page screen with reward, garden-sharing and reload requests, and reports their
 * results to WebviewView. Each method starts one Rx request from MoneyModel or IHttpRequest and
 * registers it with addSubscription. Callbacks built on RxSubscriber receive parsed JSON and error
 * codes. The others take the raw response string and read its status field themselves. After a
 * successful claim, newRedReward calls getRedPacketDetail and opens a dialog on the Activity held
 * since construction.
 */
package com.renbevo.wula.mvp.presenter.other;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevo.wula.R;
import com.renbevo.wula.app.CacheStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.dialog.LuckMoneySuccessDialog;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.RedPacketInfo;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.mvp.model.MoneyModel;
import com.renbevo.wula.mvp.view.other.WebviewView;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscriber;
import rx.functions.Action1;

public class WebViewPresenter extends BasePresenterBiz<WebviewView> {
    /**
     * The Activity is kept only so that showRedSuccessDialog can build its dialog.
     */
    private Activity mActivity;
    private CacheStorage cacheStorage;
    private IHttpRequest request;

    public WebViewPresenter(Activity context) {
        this.mActivity = context;
        this.cacheStorage = CacheStorage.getInstance();
        this.request = IHttpRequest.getInstance();
    }

    /**
     * 获取新年红包
     */
    public void getLuckMoneyForYear() {
        mView.showProgress();
        addSubscription(MoneyModel.getInstance().getNewYearReward().subscribe(new RxSubscriber<String>() {
            @Override
            protected void _onNext(JSONObject jsonObject) {
                mView.hideProgress();
                // Success passes the server's msg text with a resource id of 0. The error branches
                // below do the reverse, passing a null message with a string resource.
                mView.showLuckMoney(jsonObject.optString("msg"), 0);
            }

            @Override
            protected void _onError(String error, int resultCode) {
                mView.hideProgress();
                // Only result codes 411 and 414 reach showLuckMoney. Any other failure just hides
                // the progress.
                if (resultCode == 411) {
                    mView.showLuckMoney(null, R.string.str_money_having);
                } else if (resultCode == 414) {
                    mView.showLuckMoney(null, R.string.str_money_over);
                }
            }
        }));
    }

    public void requestGandenDetails(final String url, String gardenId) {
        // A plain Observer on the raw response string, so the status code is checked here rather
        // than by RxSubscriber. Transport errors reach the empty onError and show nothing.
        addSubscription(request.getGardenDetail(gardenId).compose(TransformerUtils.<String>switchSchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String gardenDetails) {
                try {
                    JSONObject object = new JSONObject(gardenDetails);
                    // 404 已下架
                    if (object.getInt("status") == 200) {
                        HouseDetails houseDetails = new Gson().fromJson(object.toString(), HouseDetails.class);
                        if(houseDetails != null){
                            mView.shareGarden(url,houseDetails);
                        } else {
                            mView.showToast("该楼盘已下架！");
                        }
                    } else if (object.getInt("status") != 404) {
                        mView.showToast(object.optString("msg"));
                    } else {
                        mView.showToast("该楼盘已下架！");
                    }
                } catch (JSONException e) {
                    mView.showToast("该楼盘已下架！");
                    e.printStackTrace();
                }
            }
        }));
    }

    public void getRedPacketDetail(final String bId) {
        // A null or empty id returns without sending a request.
        if (TextUtils.isEmpty(bId)) return;
        addSubscription(request.getRedPacketDetail(null, bId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // A null parse result and any request failure both leave the view
                        // unchanged.
                        RedPacketInfo packetInfo = new Gson().fromJson(jsonObject.toString(), RedPacketInfo.class);
                        if (packetInfo != null) {
                            mView.setupRedPacket(packetInfo);
                        }
                    }

                    @Override
                    protected void _onError(String error, int resultCode) {

                    }
                }));
    }

    /**
     * 领取红包
     */
    public void newRedReward(final String bId) {
        addSubscription(request.newRedReward(null, bId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject data = new JSONObject(s);
                            if (data.getInt("status") == 200) {
                                // On status 200 the packet details are requested again through
                                // getRedPacketDetail, and the success dialog is shown with the
                                // server's redReward value inserted into its text. For example, a
                                // redReward of 5 places "5" into the message.
                                getRedPacketDetail(bId);//重新请求红包
                                showRedSuccessDialog("获得广告分享红包" + data.getString("redReward")
                                        + "元，请到“我的钱包”查看并提现哦！");
                            } else {
                                mView.showToast(data.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    public void getNewLuckNum() {
        addSubscription(request.getNewLuckNum()
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        mView.showAnniversaryDialog();
                    }

                    @Override
                    protected void _onError(String error, int resultCode) {
                        ToastUtils.showShortToast(error);
                    }
                }));
    }

    public void showRedSuccessDialog(String message) {
        // Creates a new dialog on the stored Activity for each call.
        LuckMoneySuccessDialog dialog = new LuckMoneySuccessDialog(mActivity, message);
        dialog.show();
    }

    public void requestReload() {
        // The mobile number of the current user from UserLiveData is the only input to the refresh
        // request.
        String mobile = UserLiveData.getInstance().getUserMobile();
        // Success and failure both call reloadView, so the page reloads whatever refreshWeb
        // returns. The response body is never read.
        addSubscription(request.refreshWeb(mobile).compose(TransformerUtils.<String>switchSchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                mView.reloadView();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.reloadView();
            }
        }));

    }

    /**
     * Shares its handling with getNewLuckNum: success opens the anniversary dialog without reading
     * the response, and failure shows the error as a short toast.
     */
    public void getBannerMoney(String loginName){
        addSubscription(request.getBannerMoney(loginName)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        mView.showAnniversaryDialog();
                    }

                    @Override
                    protected void _onError(String error, int resultCode) {
                        ToastUtils.showShortToast(error);
                    }
                }));
    }
}

/*
 * Shows a red packet's details and lets the user claim it. getRedPacketDetail maps the whole
 * response onto RedPacketInfo for the view. newRedReward claims the packet and, on success,
 * broadcasts a RedPacketEvent, shows a RedPacketSuccessDialog with the reward text, and reloads
 * the details so the view reflects the claim.
 */
package com.renbevo.wula.mvp.presenter.house;

import android.content.Context;

import com.google.gson.Gson;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.dialog.RedPacketSuccessDialog;
import com.renbevo.wula.entity.RedPacketInfo;
import com.renbevo.wula.mvp.view.house.RedPacketView;
import com.renbevo.wula.receiver.RedPacketEvent;
import com.renbevo.wula.utils.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 红包详情
 */
public class RedPacketPresenter extends BasePresenterBiz<RedPacketView> {

    private Context mContext;
    private IHttpRequest request;
    private Gson gson;

    public RedPacketPresenter(Context context) {
        mContext = context;
        request = IHttpRequest.getInstance();
        gson = new Gson();
    }

    /**
     * 红包详情
     */
    public void getRedPacketDetail(final String id) {
        addSubscription(request.getRedPacketDetail(id)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        // The whole response is mapped onto RedPacketInfo, and a null result
                        // leaves the view as it was.
                        RedPacketInfo redPacketInfo = gson.fromJson(result.toString(), RedPacketInfo.class);
                        if (redPacketInfo != null) {
                            mView.setupRedPacketView(redPacketInfo);
                        }
                    }
                    // Failures are dropped with no toast, so the view keeps whatever it showed
                    // before.
                    @Override
                    protected void _onError(String message, int returnCode) {
                    }
                }));
    }

    /**
     * 红包领取
     */
    public void newRedReward(final String id) {
        // A plain Subscriber is used, so the raw status is checked here. Network errors are
        // shown as a toast; completion is silently ignored.
        addSubscription(request.newRedReward(id)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.showToast("网络加载失败");
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The steps run in a fixed order: the event is posted first, then the
                            // dialog is shown, then the details are reloaded. If redReward is
                            // missing, getString throws after the event has already been posted.
                            // Listeners then hear of the claim while no dialog appears and the
                            // details are not reloaded.
                            if (jsonObject.getInt("status") == 200) {
                                RxBus.getInstance().post(new RedPacketEvent());
                                showRedSuccessDialog(jsonObject.getString("redReward"));
                                getRedPacketDetail(id);
                            } else {
                                // Any non-200 status shows msg. optString without a default gives
                                // an empty string when msg is absent.
                                mView.showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Creates a new dialog with the presenter's context on every call, and nothing keeps a
     * reference to it.
     */
    public void showRedSuccessDialog(String redReward) {
        RedPacketSuccessDialog dialog = new RedPacketSuccessDialog(mContext, redReward);
        dialog.show();
    }
}

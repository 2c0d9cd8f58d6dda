/*
 * Signs the user up for, or withdraws them from, a tread-plate listing identified by an int id,
 * and tells the view the resulting state. Each call sends one request through the shared
 * IHttpRequest instance and registers it with addSubscription. On success it pushes a boolean to
 * setCaiPanStatus; on error the message goes to the view as a toast.
 */
package com.renbevo.wula.mvp.presenter.house;

import android.content.Context;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.mvp.view.house.CaiPanView;

import org.json.JSONObject;

public class CaiPanPresenter extends BasePresenterBiz<CaiPanView> {

    private IHttpRequest request;

    public CaiPanPresenter(Context mContext) {
        request = IHttpRequest.getInstance();
    }

    /**
     * The view's state becomes true only after the server call succeeds. A failed call leaves the
     * state unchanged and shows the message instead.
     */
    public void submitTreadPlate(int id,String contact,String phone){
        addSubscription(request.newSignUpTreadPlate(id, contact, phone)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject status) {
                        mView.setCaiPanStatus(true);
                    }

                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * Mirrors submitTreadPlate, but a successful cancel sets the view state to false.
     */
    public void cancelTreadPlate(int id){
        addSubscription(request.delSignUpTreadPlate(id)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject status) {
                        mView.setCaiPanStatus(false);
                    }

                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));
    }
}

/*
 * Sends the text the user types as feedback and reports the result to the FeedBackView. Success
 * calls uploadSuccess, and a failure shows the server message as a toast.
 */
package com.renbevo.wula.mvp.presenter.myself;

import android.content.Context;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.mvp.view.myself.FeedBackView;

import org.json.JSONObject;

public class FeedbackPresenter extends BasePresenterBiz<FeedBackView> {

    private Context mContext;
    private IHttpRequest mIHttpRequest;

    public FeedbackPresenter(Context mContext) {
        this.mContext = mContext;
        mIHttpRequest = IHttpRequest.getInstance();
    }

    /**
     * The content is sent as given, with no check for empty text here.
     */
    public void feedBack(String content){
        addSubscription(mIHttpRequest.feedBack(content)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    protected void _onNext(JSONObject data) {
                        // The reply body is not read; any successful reply counts as an upload.
                        mView.uploadSuccess();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.showToast(message);
                    }
                }) );
    }

}

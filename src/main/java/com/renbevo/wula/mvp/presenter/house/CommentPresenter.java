/*
 * Submits a new garden comment made of a text, a flag and five scores, and tells CommentView
 * whether it went through. newGardenComment forwards every argument unchanged to the IHttpRequest
 * call of the same name. Success calls submitSuccess without reading the response, and an error
 * shows the server message as a toast.
 */
package com.renbevo.wula.mvp.presenter.house;

import android.content.Context;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.mvp.view.house.CommentView;

import org.json.JSONObject;

/**
 * 评论
 */
public class CommentPresenter extends BasePresenterBiz<CommentView> {

    IHttpRequest request;

    public CommentPresenter(Context mContext) {
        request = IHttpRequest.getInstance();
    }

    /**
     * The five scores and the flag are passed on exactly as given, with no range or value check in
     * this method.
     */
    public void newGardenComment(String gardenId, String userComment, int flag, float score1,
                                 float score2, float score3, float score4, float score5) {
        addSubscription(request.newGardenComment(gardenId, userComment, flag, score1, score2, score3, score4, score5)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        mView.submitSuccess();
                    }

                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));
    }

}

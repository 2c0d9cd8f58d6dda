/*
 * Loads paged garden comments together with five rating values, sends a comment request, and
 * updates a comment's state, passing each outcome to CommentListView. All three calls share one
 * IHttpRequest and one Gson created in the constructor. Results arrive in _onNext as a JSONObject,
 * and failures are shown as a toast of the server message.
 */
package com.renbevo.wula.mvp.presenter.house;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.CommentList;
import com.renbevo.wula.mvp.view.house.CommentListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListPresenter extends BasePresenterBiz<CommentListView> {

    private Context mContext;
    private IHttpRequest request;
    Gson gson;

    public CommentListPresenter(Context mContext) {
        this.mContext = mContext;
        request = IHttpRequest.getInstance();
        gson = new Gson();
    }

    /**
     * Sends the fixed values 1 and 10 around pageIndex. The view receives the parsed list and all
     * five point values in one call. A point missing from the response becomes 0, so a garden with
     * no ratings shows 0 for each.
     */
    public void getGardenCommentList(String gardenId,final int pageIndex) {
        addSubscription(request.getGardenCommentList(gardenId, 1, pageIndex, 10)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        try {
                            // If commentList is absent, getString throws JSONException and the
                            // catch only prints it. In that case the view is not updated at all
                            // for that page.
                            ArrayList<CommentList> commentList = gson.fromJson(result.getString("commentList"), new TypeToken<ArrayList<CommentList>>(){}.getType());
                            float points1 = (float) result.optDouble("points1", 0);
                            float points2 = (float) result.optDouble("points2", 0);
                            float points3 = (float) result.optDouble("points3", 0);
                            float points4 = (float) result.optDouble("points4", 0);
                            float points5 = (float) result.optDouble("points5", 0);
                            mView.setCommentList(points1,points2,points3,points4,points5,commentList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * Only keywords is sent. On success the view is told to move on with toCommentIntent, and the
     * response body is not read.
     */
    public void requestComment(String keywords) {
        addSubscription(request.newGardenComment(keywords)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        mView.toCommentIntent();
                    }
                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));
    }

    /**
     * position, commentId and doType are captured and echoed back unchanged, so the view can
     * update the exact row it asked about. position itself is never sent to the server.
     */
    public void updateGardenComment(final int position, final int commentId, final int doType) {
        addSubscription(request.updateGardenComment(commentId, doType)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject result) {
                        mView.updateCommentSuccess(position, commentId, doType);
                    }
                    @Override
                    protected void _onError(String message, int returnCode) {
                        mView.showToast(message);
                    }
                }));
    }
}

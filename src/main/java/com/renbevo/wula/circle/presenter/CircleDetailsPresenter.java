/*
 * Drives a single circle entry's detail screen through CircleRepository: loading the entry,
 * deleting it, liking it, posting and deleting comments, and sharing. Every request runs on the IO
 * scheduler with callbacks on the main thread, is registered through addSubscription, and reports
 * back to the attached CircleDetailsView. Ids and list positions the view needs afterwards are
 * mostly captured in final parameters rather than read from the response.
 */
package com.renbevo.wula.circle.presenter;

import com.google.gson.Gson;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.circle.view.CircleDetailsView;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.CircleRepository;
import com.renbevo.wula.entity.CircleCommentEntity;
import com.renbevo.wula.entity.CircleDetailEntity;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleDetailsPresenter extends BasePresenterBiz<CircleDetailsView> {

  public static final int TYPE_DELETE = 1;
  public static final int TYPE_LIKE = 2;
  public static final int TYPE_UN_LIKE = 3;

  public void handlerCircleDetails(final int circleId) {
    addSubscription(CircleRepository.getInstance().getCircleDetail(circleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxSubscriber() {
          @Override
          protected void _onNext(JSONObject t) {
            // The whole response object is serialized back to a string and mapped by Gson onto
            // CircleDetailEntity; Gson leaves fields that are absent from the JSON unset.
            CircleDetailEntity entity = new Gson().fromJson(t.toString(), CircleDetailEntity.class);
            mView.circleDetailsSuccess(entity);
          }

          @Override
          protected void _onError(String message, int code) {
            mView.circleDetailsError();
          }
        }));
  }

  public void handlerDeleteCircle(final int circleId) {
    // The progress indicator goes up before the request. Only the error path calls hideProgress
    // here, while success hands the deleted id to circleDelete.
    mView.showProgress();
    addSubscription(CircleRepository.getInstance().deleteCircle(circleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxSubscriber() {
          @Override
          protected void _onNext(JSONObject t) {
            mView.circleDelete(circleId);
          }

          @Override
          protected void _onError(String message, int code) {
            mView.hideProgress();
            mView.showToast(message);
          }
        }));
  }

  public void handlerCircleLike(int circleId) {
    addSubscription(CircleRepository.getInstance().doCircleLike(circleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxSubscriber() {
          @Override
          protected void _onNext(JSONObject t) {
            mView.circleLike();
          }

          @Override
          protected void _onError(String message, int code) {
            mView.showToast(message);
          }
        }));
  }

  public void handlerSendComment(int circleId, final CircleCommentEntity entity, final String
      content, final int position) {
    // With no comment entity, 0 is sent as the main id; otherwise the entity's getCicMainUaId
    // value is used. For example, a null entity gives doCircleComment(circleId, 0, content).
    int mainCid = entity != null ? entity.getCicMainUaId() : 0;
    addSubscription(CircleRepository.getInstance().doCircleComment(circleId, mainCid, content)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxSubscriber() {
          @Override
          protected void _onNext(JSONObject t) {
            // optInt yields 0 when the response lacks cicId, so a response {"cicId":57} passes 57
            // and a response without it passes 0. The view also gets position, the original entity
            // (possibly null) and the text.
            mView.circleCommentSuccess(position, entity, content, t.optInt("cicId"));
          }

          @Override
          protected void _onError(String message, int code) {
            mView.showToast(message);
          }
        }));
  }

  public void handlerShared(int uaid, String reason) {
    addSubscription(CircleRepository.getInstance().doCircleShare(uaid, reason)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxSubscriber() {
          @Override
          protected void _onNext(JSONObject t) {
            // Unlike the other presenters' share handling, both outcomes go through
            // mView.showToast, and failure shows the server's message.
            mView.showToast("转发成功");
          }

          @Override
          protected void _onError(String message, int code) {
            mView.showToast(message);
          }
        }));
  }

  public void handlerCommentDelete(final int cicId, final int commentPos) {
    addSubscription(CircleRepository.getInstance().doCommentDelete(cicId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxSubscriber() {
          @Override
          protected void _onNext(JSONObject t) {
            // Both the deleted comment id and its list position are echoed back, so the view can
            // drop the right row.
            mView.circleCommentDelete(cicId, commentPos);
          }

          @Override
          protected void _onError(String message, int code) {
            mView.showToast(message);
          }
        }));

  }
}

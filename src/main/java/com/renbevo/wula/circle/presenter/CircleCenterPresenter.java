/*
 * Runs the circle-center requests on CircleRepository: loading a page of circle entries, liking
 * one entry and sharing one. Each call subscribes on the IO scheduler, delivers on the main thread
 * and hands the subscription to addSubscription. List and like results go to the attached view,
 * while share results are shown as toasts.
 */
package com.renbevo.wula.circle.presenter;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.circle.view.CircleCenterView;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.CircleRepository;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CircleCenterPresenter extends BasePresenterBiz<CircleCenterView> {

  public void handlerCircleList(int pageNum) {
    // The first arguments 2 and 0 are fixed on every call and only pageNum varies; any error
    // collapses to listError without the cause.
    addSubscription(CircleRepository.getInstance()
        .getCircleList(2, 0, pageNum)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<CircleEntity>>() {
          @Override
          public void call(List<CircleEntity> list) {
            mView.listSuccess(list);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            mView.listError();
          }
        }));

  }

  /**
   * position is not sent to the server; it is captured so circleLike can tell the view which row
   * to update.
   */
  public void handlerCircleLike(int cicId, final int position) {
    addSubscription(CircleRepository.getInstance().doCircleLike(cicId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RxSubscriber() {
          @Override
          protected void _onNext(JSONObject t) {
            mView.circleLike(position);
          }

          @Override
          protected void _onError(String message, int code) {
            // The server's error text is shown as is, and the code argument is ignored.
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
            // Sharing reports through ToastUtils rather than mView, so both outcomes show a fixed
            // message and the server's error text is dropped.
            ToastUtils.showShortToast("转发成功");
          }

          @Override
          protected void _onError(String message, int code) {
            ToastUtils.showShortToast("转发失败");
          }
        }));
  }
}

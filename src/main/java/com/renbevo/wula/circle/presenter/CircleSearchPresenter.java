/*
 * Searches circle entries by keyword and handles liking and sharing from the search results. The
 * two named search entry points differ only in the queryRange they pass to handlerCircleSearch,
 * which fetches one page on the IO scheduler and hands it to the view on the main thread. Like
 * results reach the view by position, and share outcomes are shown as toasts.
 */
package com.renbevo.wula.circle.presenter;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.circle.view.CircleSearchView;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.CircleRepository;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CircleSearchPresenter extends BasePresenterBiz<CircleSearchView> {

  /**
   * Passes queryRange 2, while handlerCircleSearchAll passes 1; both values go straight to
   * getCircleList.
   */
  public void handlerCircleSearchSelf(String keyword, int pageNum) {
    handlerCircleSearch(2, keyword, pageNum);
  }

  public void handlerCircleSearchAll(String keyword, int pageNum) {
    handlerCircleSearch(1, keyword, pageNum);
  }

  /**
   * Public, so callers may also pass any queryRange directly; keyword and pageNum are forwarded
   * unchanged.
   */
  public void handlerCircleSearch(int queryRange, String keyword, int pageNum) {
    addSubscription(CircleRepository.getInstance()
        .getCircleList(queryRange, keyword, pageNum)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<CircleEntity>>() {
          @Override
          public void call(List<CircleEntity> list) {
            mView.searchListSuccess(list);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // The throwable is dropped, so the view only learns that the search failed.
            mView.searchError();
          }
        }));
  }

  /**
   * position stays local and is returned through circleLike once the like request succeeds; a
   * failure shows the server's message.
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
            // Share results bypass the view and use fixed toast texts for success and failure.
            ToastUtils.showShortToast("转发成功");
          }

          @Override
          protected void _onError(String message, int code) {
            ToastUtils.showShortToast("转发失败");
          }
        }));
  }
}

/*
 * Loads one page of circle messages from CircleRepository on the IO scheduler and passes the list,
 * or an error signal, to the attached view on the main thread.
 */
package com.renbevo.wula.circle.presenter;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.circle.view.CircleMessageView;
import com.renbevo.wula.data.repository.CircleRepository;
import com.renbevo.wula.entity.CircleMessageEntity;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleMessagePresenter extends BasePresenterBiz<CircleMessageView> {

  public void handlerCircleMessage(int pageNum) {
    addSubscription(CircleRepository.getInstance().getCircleMessageList(pageNum)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<CircleMessageEntity>>() {
          // Completion needs no action. Each delivered page reaches messageSuccess in onNext, and
          // a failure ends the stream at messageError.
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            mView.messageError();
          }

          @Override
          public void onNext(List<CircleMessageEntity> list) {
            mView.messageSuccess(list);
          }
        }));
  }
}

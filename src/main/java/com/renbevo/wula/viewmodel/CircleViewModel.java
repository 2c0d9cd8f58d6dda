/*
 * Feeds a circle feed screen with an unread-message count, pages of entries for two fixed
 * categories, and like and share actions, all through CircleRepository with work on the io
 * scheduler observed on the main thread. Results go to three LiveData holders that their getters
 * create lazily, so each getter must be called before the matching request returns, since the
 * callbacks write straight into the fields. Sharing reports only through toasts.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.CircleRepository;
import com.renbevo.wula.entity.CircleEntity;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CircleViewModel extends BaseViewModel {
    private MutableLiveData<List<CircleEntity>> circleData;
    private MutableLiveData<Integer> messageCountData;
    private MutableLiveData<Integer> likeData;

    public MutableLiveData<List<CircleEntity>> getCircleData() {
        if (circleData == null) {
            circleData = new MutableLiveData<>();
        }
        return circleData;
    }

    public MutableLiveData<Integer> getMessageCountData() {
        if (messageCountData == null) {
            messageCountData = new MutableLiveData<>();
        }
        return messageCountData;
    }

    public MutableLiveData<Integer> getLikeData() {
        if (likeData == null) {
            likeData = new MutableLiveData<>();
        }
        return likeData;
    }

    /**
     * 获取信息未读数
     */
    public void handlerCircleMessageCount() {
        // Runs without a progress indicator, and _onError is empty, so on failure the badge keeps
        // its last value.
        addSubscription(CircleRepository.getInstance().getCircleMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        // A response without "total" publishes 0 instead of leaving the old count.
                        messageCountData.setValue(obj.optInt("total", 0));
                    }

                    @Override
                    protected void _onError(String msg, int code) {

                    }
                }));
    }

    /**
     * 获取热点资讯
     */
    public void handlerCircleForNews(int page) {
        // Both public list methods use frame 1 and differ only by category: news uses 0 and jobs
        // use 2. For example, handlerCircleForJob(3) requests frame 1, category 2, page 3.
        handlerCircleList(1, 0, page);
    }

    /**
     * 获取最新招聘
     */
    public void handlerCircleForJob(int page) {
        handlerCircleList(1, 2, page);
    }

    private void handlerCircleList(int frame, int category, int page) {
        // Both categories write into the same circleData, so whichever response lands last is what
        // observers see.
        addSubscription(CircleRepository.getInstance().getCircleList(frame, category, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CircleEntity>>() {
                    @Override
                    public void call(List<CircleEntity> list) {
                        hideProgress();
                        circleData.setValue(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure circleData keeps its previous list and no toast is shown.
                        hideProgress();
                    }
                }));
    }


    /**
     * 点赞/取消点赞
     *
     * @param artId    文章类型ID
     * @param position 文章位置
     */
    public void handlerCircleLike(int artId, final int position) {
        // Publishes the tapped position rather than new counts, so the view updates that row
        // itself; setValue notifies active observers even when the same position is sent twice.
        addSubscription(CircleRepository.getInstance().doCircleLike(artId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        likeData.setValue(position);
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }

    /**
     * 资讯转发
     *
     * @param artId   文章类型ID
     * @param content 转发的内容
     */
    public void handlerShared(int artId, String content) {
        // Nothing is published, and the user sees only a fixed success or failure toast; the
        // server's error text is not shown.
        addSubscription(CircleRepository.getInstance().doCircleShare(artId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        ToastUtils.showShortToast("转发成功");
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        ToastUtils.showShortToast("转发失败");
                    }
                }));
    }
}

/*
 * Backs the screens that manage a user's saved battle gardens and search the full garden list, and
 * exposes the results through two LiveData holders. Every request goes through GardenRepository,
 * runs on the io scheduler, is observed on the main thread and is registered with addSubscription,
 * with showProgress and hideProgress around it. Loaded lists are published to battleData or
 * gardenData, while add and delete report back only through the caller's RepositoryListener.
 * getGardenData must be called before handlerGardenList gets a response, because that callback
 * writes straight into gardenData.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.ApiException;
import com.renbevo.wula.data.net.RepositoryListener;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.GardenRepository;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BattleViewModel extends BaseViewModel {
    /**
     * Page size sent with every garden list request, so each page asks for up to 10 entries.
     */
    private static final int PageSize = 10;

    private MutableLiveData<List<GardenList>> battleData;
    private MutableLiveData<List<GardenList>> gardenData;

    /**
     * Creates the holder on first access and starts the load at that moment, so the saved list is
     * fetched once per ViewModel unless handlerBallteGarden is called again to refresh it.
     */
    public MutableLiveData<List<GardenList>> getBattleData() {
        if (this.battleData == null) {
            this.battleData = new MutableLiveData<>();
            // Runs after the assignment above because the success callback writes into battleData.
            handlerBallteGarden();
        }
        return battleData;
    }

    public MutableLiveData<List<GardenList>> getGardenData() {
        if (this.gardenData == null) {
            this.gardenData = new MutableLiveData<>();
        }
        return gardenData;
    }

    /**
     * 获取保存的作战小区列表
     */
    public void handlerBallteGarden() {
        showProgress();
        addSubscription(GardenRepository.getInstance().getBattleGarden()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GardenList>>() {
                    @Override
                    public void call(List<GardenList> list) {
                        hideProgress();
                        // setValue can be used because the result is observed on the main thread.
                        battleData.setValue(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure hides progress, and battleData keeps its previous value. An
                        // empty list also arrives as an ApiException and shows the empty view, so
                        // only a failed request shows a toast.
                        if (!(throwable instanceof ApiException)) {
                            ToastUtils.showShortToast("网络加载失败");
                        }
                        hideProgress();
                    }
                }));
    }

    /**
     * 保存作战小区列表
     *
     * @param list 作战小区
     */
    public void handlerAddBallteGarden(List<String> list, final RepositoryListener listener) {
        // Sends the selected ids to the repository and ignores the response body; the listener
        // gets onSuccess(null), and nothing here refreshes battleData.
        showProgress();
        addSubscription(GardenRepository.getInstance().addBattleGarden(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        if (listener != null) {
                            listener.onSuccess(null);
                        }
                        hideProgress();
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        // Failures show the subscriber's message as a toast; the listener is only
                        // called on success.
                        ToastUtils.showShortToast(msg);
                        hideProgress();
                    }
                }));
    }

    /**
     * 删除作战小区
     *
     * @param gardenId 小区ID
     */
    public void handlerDeleteBallteGarden(final String gardenId, final RepositoryListener listener) {
        showProgress();
        addSubscription(GardenRepository.getInstance().deleteBattleGarden(gardenId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        // Progress is hidden before the callback here, the reverse of the add
                        // path, and the deleted id is handed back through onSuccess so the caller
                        // knows which entry went away.
                        hideProgress();
                        if (listener != null) {
                            listener.onSuccess(gardenId);
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        ToastUtils.showShortToast(msg);
                        hideProgress();
                    }
                }));
    }

    /**
     * 获取小区列表
     *
     * @param keyWord 关键字
     * @param page    页码
     */
    public void handlerGardenList(String keyWord, int page, final RepositoryListener listener) {
        showProgress();
        addSubscription(GardenRepository.getInstance().getGardenList(keyWord, page, PageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<GardenList>>() {
                    @Override
                    public void call(List<GardenList> list) {
                        if (listener != null) {
                            // The listener hears of success before gardenData changes, so both the
                            // listener and any gardenData observer fire for one page.
                            listener.onSuccess(null);
                        }
                        gardenData.setValue(list);
                        hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (listener != null) {
                            // Every kind of error is reported as code 400 with a null message, and
                            // gardenData keeps its previous page.
                            listener.onFail(400, null);
                        }
                        hideProgress();
                    }
                }));
    }
}

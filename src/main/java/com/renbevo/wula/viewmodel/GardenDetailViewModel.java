/*
 * Calls GardenRepository.addBattleGarden for the given id on the io scheduler and shows the
 * outcome as a toast on the main thread. It also exposes houseClickData, an integer LiveData that
 * nothing in this class writes.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.GardenRepository;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 楼盘详情
 */

public class GardenDetailViewModel extends BaseViewModel {

    /**
     * Created eagerly, so getHouseClickData never returns null; its values come from whoever holds
     * the returned holder.
     */
    private MutableLiveData<Integer> houseClickData = new MutableLiveData<>();

    public MutableLiveData<Integer> getHouseClickData() {
        return houseClickData;
    }

    public void handlerAddBattle(String id) {
        addSubscription(GardenRepository.getInstance().addBattleGarden(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject res) {
                        ToastUtils.showShortToast("添加成功,请点击右上角查看");
                        // hideProgress runs on success and on error alike, so any shown progress
                        // indicator is cleared for either outcome.
                        hideProgress();
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                        hideProgress();
                    }
                }));
    }
}

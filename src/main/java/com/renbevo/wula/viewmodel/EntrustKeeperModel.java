/*
 * Loads the keeper list from ZRequestRepository, parses the "data" field of the JSON reply into
 * KeeperEntity objects and posts them to dataListObserve, showing request errors as a short toast.
 * The subscription is registered through BaseViewModel's addSubscription.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.ZRequestRepository;
import com.renbevo.wula.entity.KeeperEntity;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class EntrustKeeperModel extends BaseViewModel {

    public MutableLiveData<List<KeeperEntity>> dataListObserve = new MutableLiveData<>();

    public void handlerEntrustKeeper() {
        addSubscription(ZRequestRepository.getInstance().getKeeperList()
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject res) {
                        try {
                            String data = res.optString("data");
                            // An anonymous TypeToken subclass keeps the List<KeeperEntity> element
                            // type at runtime, so Gson can build the elements as KeeperEntity.
                            Type type = new TypeToken<List<KeeperEntity>>() {
                            }.getType();
                            List<KeeperEntity> list = GsonConvert.fromJson(data, type);
                            // Parse failures are caught and logged, leaving the LiveData
                            // unchanged.
                            dataListObserve.postValue(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                    }
                }));
    }
}

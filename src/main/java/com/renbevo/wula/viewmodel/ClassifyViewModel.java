/*
 * Loads the gardens stored under one classifier page by page, and deletes a garden from a
 * classifier; both go through GardenRepository. Loaded pages go to gardenListData, and empty or
 * failed loads are reported through setThrowableValue with the same not-found message.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.GardenRepository;
import com.renbevo.wula.entity.GardenList;

import java.util.ArrayList;

import rx.Subscriber;

public class ClassifyViewModel extends BaseViewModel {
    private MutableLiveData<ArrayList<GardenList>> gardenListData;

    /**
     * Created lazily; it must exist before handlerClassifyGardenList delivers, because onNext
     * writes into it.
     */
    public MutableLiveData<ArrayList<GardenList>> getGardenListData() {
        if (this.gardenListData == null) {
            gardenListData = new MutableLiveData<>();
        }
        return gardenListData;
    }

    /**
     *  获取分类器中的小区列表
     */
    public void handlerClassifyGardenList(int curPage, int classifyId) {
        addSubscription(GardenRepository.getInstance().getStoreClassifyGardenList(curPage, classifyId)
                .subscribe(new Subscriber<ArrayList<GardenList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error becomes the same message as an empty page, so the cause is
                        // not passed on.
                        setThrowableValue("未找到房源信息");
                    }

                    @Override
                    public void onNext(ArrayList<GardenList> list) {
                        // A null or empty page does not clear gardenListData, so observers keep
                        // the previous list.
                        if (list == null || list.isEmpty()) {
                            setThrowableValue("未找到房源信息");
                            return;
                        }
                        gardenListData.setValue(list);
                    }
                }));
    }

    /**
     *  删除分类器中的小区
     */
    public void handlerDeleteGardenByClassify(int storeTypeId, String gardenId, Subscriber subscriber) {
        // The caller's subscriber handles the String response; this method only switches
        // schedulers and keeps the subscription.
        addSubscription(GardenRepository.getInstance().deleteGardenByClassify(storeTypeId, gardenId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(subscriber));
    }

}

/*
 * Sends an updated store introduction through UserRepository and publishes the JSON reply to a
 * lazily created LiveData, with failures reported through setThrowableValue.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.UserRepository;

import org.json.JSONObject;

public class UserViewModel extends BaseViewModel {

    private MutableLiveData<JSONObject> updateData;
    public MutableLiveData<JSONObject> getUpdateData() {
        if (updateData == null) {
            updateData = new MutableLiveData<>();
        }
        return updateData;
    }

    /**
     * 更新门店介绍
     */
    public void handlerUpdateStoreIntroduce(String desc) {
        // Only the description is sent; the two other update arguments are null. updateData is
        // written directly, so getUpdateData must have been called before the reply arrives.
        addSubscription(UserRepository.getInstance().updateShopStore(desc, null, null).subscribe(new RxSubscriber() {
            @Override
            protected void _onNext(JSONObject json) {
                updateData.setValue(json);
            }

            @Override
            protected void _onError(String message, int errCode) {
                setThrowableValue(message);
            }
        }));
    }

}

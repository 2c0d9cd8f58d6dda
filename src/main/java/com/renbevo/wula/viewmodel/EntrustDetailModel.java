/*
 * Fetches a customer's detail and that customer's order list from ZRequestRepository and publishes
 * each result through its own LiveData for a screen to observe. Both requests follow the same
 * path: TransformerUtils switches the network observable onto its schedulers, and BaseViewModel's
 * addSubscription registers it. GsonConvert then parses the "data" field of the JSON reply, and
 * postValue delivers the result. The two calls are independent and may be made in either order.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.ZRequestRepository;
import com.renbevo.wula.entity.CustomerEntity;
import com.renbevo.wula.entity.EntrustOrderEntity;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class EntrustDetailModel extends BaseViewModel {

    /**
     * Receives the parsed customer through postValue, so it may be set from any thread while
     * observers still see it on the main thread.
     */
    public MutableLiveData<CustomerEntity> detailObserve = new MutableLiveData<>();
    public MutableLiveData<List<EntrustOrderEntity>> orderListObserve = new MutableLiveData<>();

    public void handlerCustomerDetail(String id) {
        addSubscription(ZRequestRepository.getInstance().getCustomerDetail(id)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject res) {
                        try {
                            String data = res.optString("data");
                            // Any parse failure is caught below and only logged, so observers then
                            // get no update at all rather than an error.
                            CustomerEntity entity = GsonConvert.fromJson(data, CustomerEntity.class);
                            detailObserve.postValue(entity);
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

    public void handlerOrderList(String id) {
        // Only the id is passed; the two trailing filter arguments are left null.
        addSubscription(ZRequestRepository.getInstance().getReportList(id, null, null)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject res) {
                        try {
                            String data = res.optString("data");
                            Type type = new TypeToken<List<EntrustOrderEntity>>() {
                            }.getType();
                            List<EntrustOrderEntity> list = GsonConvert.fromJson(data, type);
                            orderListObserve.postValue(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors are ignored here, unlike the detail request, which shows a toast.
                    @Override
                    protected void _onError(String message, int code) {
                    }
                }));
    }
}

/*
 * Loads customer entrust records filtered by the selected tab and publishes the parsed
 * CustomerRes. setTabSelectPosition sets the state and isInvalid filters that
 * handlerCustomerEntrust sends, so it must be called before a load for the filter to apply. A
 * progress dialog is shown for each request and closed on both outcomes.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.ZRequestRepository;
import com.renbevo.wula.entity.CustomerRes;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

public class CustomerEntrustModel extends BaseViewModel {
    /**
     * Receives only successful responses; parse failures and unsuccessful results leave it
     * unchanged.
     */
    public MutableLiveData<CustomerRes> dataListObserve = new MutableLiveData<>();
    /**
     * Comma-separated states sent as the state filter, or null for no state filter.
     */
    public String state = null;
    private String isInvalid = null;

    public void setTabSelectPosition(int position) {
        // Tabs 1 to 4 filter by state and clear isInvalid, and tab 5 filters by isInvalid alone.
        // For example, tab 2 sends state "2,3,4" with isInvalid null, tab 5 sends state null with
        // isInvalid "1", and any other position, such as 0, sends neither.
        switch (position) {
            case 1:
                state = "1";
                isInvalid = null;
                break;
            case 2:
                state = "2,3,4";
                isInvalid = null;
                break;
            case 3:
                state = "5";
                isInvalid = null;
                break;
            case 4:
                state = "6";
                isInvalid = null;
                break;
            case 5:
                state = null;
                isInvalid = "1";
                break;
            default:
                state = null;
                isInvalid = null;
        }
    }

    public void handlerCustomerEntrust(int index, String startTime, String endTime) {
        sendProgressDialog(true);
        // Requests page index with 20 rows per page; the other null arguments send no filter.
        addSubscription(ZRequestRepository.getInstance().getCustomerList(index, 20, null, state, isInvalid, null, startTime, endTime)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject obj) {
                        sendProgressDialog(false);
                        try {
                            CustomerRes res = GsonConvert.fromJson(obj.toString(), new TypeToken<CustomerRes>() {
                            }.getType());
                            if (res.isSuccess()) {
                                // postValue hands the value to observers on the main thread.
                                dataListObserve.postValue(res);
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged; the dialog was already closed above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        sendProgressDialog(false);
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }
}

/*
 * Loads the invite data for the invite tab and exposes its inviter list as LiveData. handlerData
 * shows progress, requests the invite info, and on success parses the JSON into InviteInfo and
 * posts its inviter list. On error it toasts the message. Both paths hide progress.
 */
package com.renbevo.wula.viewmodel.invite;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.InviteInfo;
import com.renbevo.wula.entity.InviterList;
import com.renbevo.wula.utils.GsonConvert;
import com.renbevo.wula.utils.ToastUtils;

import java.util.List;

import org.json.JSONObject;

public class TabInviteViewModel extends BaseViewModel {
    private MutableLiveData<List<InviterList>> inviteLiveData;


    /**
     * Created lazily on first call; the success callback also goes through this getter, so posting
     * works even before any observer has asked for the LiveData.
     */
    public MutableLiveData<List<InviterList>> getInviteLiveData() {
        if (inviteLiveData == null) inviteLiveData = new MutableLiveData<>();
        return inviteLiveData;
    }

    public void handlerData() {
        showProgress();
        addSubscription(IHttpRequest.getInstance().getInviteInfo()
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject t) {
                        hideProgress();
                        try {
                            // A null parse result posts nothing, and a parse exception is only
                            // printed, so in both cases observers keep their last list.
                            InviteInfo info = GsonConvert.fromJson(t.toString(), InviteInfo.class);
                            if (info != null) {
                                // postValue hands the update to the main thread, so it works
                                // whichever thread runs this callback.
                                getInviteLiveData().postValue(info.getInviterByAll());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        ToastUtils.showShortToast(msg);
                        hideProgress();
                    }
                }));

    }
}

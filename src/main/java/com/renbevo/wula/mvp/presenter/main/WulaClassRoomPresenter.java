/*
 * Loads the classroom list from CommonModel's forum list and passes it to the view, hiding the
 * view's progress on failure. Success hands the parsed list to setDataList. A missing "forumList"
 * key or a request error hides progress, and a request error also shows a toast.
 */
package com.renbevo.wula.mvp.presenter.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.entity.ClassRoomEntity;
import com.renbevo.wula.mvp.model.CommonModel;
import com.renbevo.wula.mvp.view.main.WulaClassRoomView;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WulaClassRoomPresenter extends BasePresenterBiz<WulaClassRoomView> {
    public void getClassRoomList() {
        // A null argument is passed to getForumList, and the subscription is registered through
        // addSubscription from BasePresenterBiz.
        addSubscription(CommonModel.getInstance()
                .getForumList(null)
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject object) {
                        try {
                            Gson gson = new Gson();
                            // Reads the list from the "forumList" key as an ArrayList of
                            // ClassRoomEntity, so a missing key throws JSONException.
                            ArrayList<ClassRoomEntity> list = gson.fromJson(object.getString("forumList"), new TypeToken<ArrayList<ClassRoomEntity>>() {
                            }.getType());
                            // A null list, for example when the key holds JSON null, is skipped,
                            // so the view is not updated and progress is not hidden here.
                            if (list != null) {
                                mView.setDataList(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.hideProgress();
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        // Shows the message through the shared ToastUtils instead of the view,
                        // then ends the loading state.
                        ToastUtils.showShortToast(msg);
                        mView.hideProgress();
                    }
                }));
    }
}

/*
 * Fetches one information item or one garden by id and hands the parsed entity to the view, or
 * shows a toast when the server reports it gone or returns another status. Both methods parse the
 * raw reply with JSONObject and branch on its status field. Gson then maps the whole reply object,
 * not a nested field, onto the entity class. Errors from the observable itself only produce a
 * generic toast.
 */
package com.renbevo.wula.mvp.presenter.store;

import com.google.gson.Gson;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.InformationDetails;
import com.renbevo.wula.mvp.view.msg.SecretaryInfoDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * 信息详情
 */
public class SecretaryInfoDetailsPresenter extends BasePresenterBiz<SecretaryInfoDetailsView> {
    private IHttpRequest request = IHttpRequest.getInstance();

    /**
     * 获取信息 详情
     */
    public void getInformationDetails(String InformationId,String GardenId) {
        addSubscription(request.GetInformationDetail(InformationId,GardenId)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("请求失败，请稍后再试..");
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // optInt yields 0 when status is absent, so such a reply falls to the
                            // last branch and shows msg, which optString turns into an empty
                            // string if missing.
                            int status = object.optInt("status");
                            if (status == 200) {
                                // The entity is filled from the top level of the reply, so its
                                // fields must sit beside status rather than under a child key.
                                InformationDetails details = new Gson().fromJson(object.toString(), InformationDetails.class);
                                if (details != null) {
                                    mView.setupView(details);
                                } else {
                                    mView.showToast("该信息已删除！");
                                }
                            } else if (status == 404) {
                                // A 404 and a null entity both mean the item was removed and get
                                // the same toast.
                                mView.showToast("该信息已删除！");
                            } else {
                                mView.showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.showToast("请求失败，请稍后再试..");
                        }
                    }
                }));
    }


    /**
     * 请求楼盘详情，判断是否在线
     */
    public void requestGandenDetails(final String url, final String gardenId) {
        // url is not sent with the request; it is carried through to setShareGarden together with
        // the details.
        addSubscription(request.getGardenDetail(gardenId)
                .compose(TransformerUtils.switchSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast("网络连接失败！");
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt throws when status is missing or not a number, and the catch
                            // below then reports the garden as delisted, whereas
                            // getInformationDetails shows msg in that case.
                            int status = object.getInt("status");
                            if (status == 404) {
                                mView.showToast("该楼盘已下架！");
                            } else if (status == 200) {
                                HouseDetails details = new Gson().fromJson(object.toString(), HouseDetails.class);
                                if (details != null) {
                                    mView.setShareGarden(url, details);
                                } else {
                                    mView.showToast("该楼盘已下架！");
                                }
                            } else {
                                mView.showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            mView.showToast("该楼盘已下架！");
                            e.printStackTrace();
                        }
                    }
                }));
    }
}

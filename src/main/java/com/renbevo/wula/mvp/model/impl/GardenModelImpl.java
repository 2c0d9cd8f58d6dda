/*
 * Fetches a garden's detail record and its sale listings through the shared HTTP client and turns
 * each JSON response into entities for a RequestCallBack. Both methods apply the same scheduler
 * switch, subscribe at once and return the Subscription so the caller can cancel it. The detail
 * call parses the raw string and checks a status field itself. The sale call relies on
 * RxSubscriber, which supplies a JSONObject and reports errors as a message and code.
 */
package com.renbevo.wula.mvp.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.SaleResource;
import com.renbevo.wula.mvp.RequestCallBack;
import com.renbevo.wula.mvp.model.GardenModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;

public class GardenModelImpl implements GardenModel {
    private IHttpRequest request = IHttpRequest.getInstance();

    @Override
    public Subscription getGardenDetails(String gardenId, final RequestCallBack<HouseDetails> listener) {
        return request.getGardenDetail(gardenId).compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error gets a generic retry message and code 404, and the
                        // throwable is not passed on.
                        listener.onFailure("请求失败，请稍后再试...", 404);
                    }

                    @Override
                    public void onNext(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // A body status of 404 means the listing is gone, and any other status
                            // goes on to full parsing. A body with no status field throws
                            // JSONException into the catch below.
                            if (object.getInt("status") == 404) {
                                listener.onFailure("该楼盘已下架！", 404);
                            } else {
                                // The whole response object is mapped onto HouseDetails, so its
                                // fields are read from the top level rather than from a nested
                                // key.
                                HouseDetails houseDetails = new Gson().fromJson(object.toString(), HouseDetails.class);
                                if (houseDetails != null) {
                                    listener.onSuccess(houseDetails);
                                } else
                                    listener.onFailure("该楼盘已下架！", 404);

                            }
                        } catch (JSONException e) {
                            listener.onFailure("该楼盘已下架！", 404);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public Subscription getSaleHouseInfo(String gardenId, final RequestCallBack<ArrayList<SaleResource>> callback) {
        return request.getSaleHouseInfo(gardenId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject data) {
                        try {
                            // A missing saleHouseList key makes getString throw JSONException,
                            // which is reported as the same generic failure.
                            ArrayList<SaleResource> resources = new Gson().fromJson(data.getString("saleHouseList"), new TypeToken<ArrayList<SaleResource>>() {
                            }.getType());
                            // A null or empty list counts as failure, so onSuccess always gets at
                            // least one item.
                            if (resources != null && !resources.isEmpty()) {
                                callback.onSuccess(resources);
                            } else {
                                callback.onFailure("请求失败，请稍后再试...", 404);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure("请求失败，请稍后再试...", 404);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        callback.onFailure(message, code);
                    }
                });
    }
}

/*
 * Contract for loading a garden's details and its houses for sale by garden id. Results come
 * through RequestCallBack, and each method returns the Subscription so the caller can unsubscribe.
 */
package com.renbevo.wula.mvp.model;

import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.SaleResource;
import com.renbevo.wula.mvp.RequestCallBack;

import java.util.ArrayList;

import rx.Subscription;

public interface GardenModel {

    Subscription getGardenDetails(String garden_id,
                             RequestCallBack<HouseDetails> callBack);

    Subscription getSaleHouseInfo(String garden_id,
                                       RequestCallBack<ArrayList<SaleResource>> callBack);
}

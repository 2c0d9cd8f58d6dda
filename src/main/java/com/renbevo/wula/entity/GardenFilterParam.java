/*
 * Collects garden search filters and turns them into a JSONObject for a request. District,
 * property type and price order each have their own setter. The area, price, distance, tag, room
 * and decoration filters are replaced together by setMoreParam. getFilterParamJson reads the
 * fields at call time, so its result reflects whichever setters ran before it.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

import com.renbevo.wula.utils.CommonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GardenFilterParam {

    private String district;
    private String gardenPerproty; //物业类型
    private String priceOrder;  //价格排序
    private String minArea;
    private String maxArea;
    private String minMoney;
    private String maxMoney;
    private String distance;
    private String special;
    private String houseRoom;
    private String decoration;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGardenPerproty() {
        return gardenPerproty;
    }

    public void setGardenPerproty(String gardenPerproty) {
        this.gardenPerproty = gardenPerproty;
    }

    public String getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }


    public JSONObject getFilterParamJson() {
        // Android's org.json drops a key when put is given null, so unset filters are left out of
        // the object instead of being sent as null.
        JSONObject paramFilter = new JSONObject();
        try {
            paramFilter.put("District", district);
            // A null or empty type is skipped; a non-empty one is converted with CommonUtil.HToD
            // before it is stored as PropertyType.
            if (!TextUtils.isEmpty(gardenPerproty)) {
                paramFilter.put("PropertyType", CommonUtil.HToD(gardenPerproty));
            }
            paramFilter.put("PriceOrder", priceOrder);
            paramFilter.put("priceMin", this.minMoney);
            paramFilter.put("priceMax", this.maxMoney);

            paramFilter.put("areaMin", this.minArea);
            paramFilter.put("areaMax", this.maxArea);
            paramFilter.put("Distance", this.distance);
            paramFilter.put("Tags", this.special);
            paramFilter.put("gHouseRoom", this.houseRoom);
            paramFilter.put("gDecoration", this.decoration);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paramFilter;
    }


    public void setMoreParam(Map<String, String> moreParam) {
        // Every extra filter is reset first, so a key missing from the map clears that filter
        // instead of keeping its old value, and a null map clears them all. For example,
        // {priceMin=100, distance=3} leaves only priceMin and Distance among these filters in the
        // next JSON.
        this.maxArea = null;
        this.minArea = null;
        this.maxMoney = null;
        this.minMoney = null;
        this.distance = null;
        this.special = null;
        this.decoration = null;
        this.houseRoom = null;

        if (moreParam == null) {
            return;
        }
        // Several map keys differ from the JSON keys written later: distance becomes Distance,
        // special becomes Tags and houseRoom becomes gHouseRoom.
        if (moreParam.containsKey("priceMax")) {
            this.maxMoney = moreParam.get("priceMax");
        }
        if (moreParam.containsKey("priceMin")) {
            this.minMoney = moreParam.get("priceMin");
        }
        if (moreParam.containsKey("areaMax")) {
            this.maxArea = moreParam.get("areaMax");
        }
        if (moreParam.containsKey("areaMin")) {
            this.minArea = moreParam.get("areaMin");
        }
        if (moreParam.containsKey("distance")) {
            this.distance = moreParam.get("distance");
        }
        if (moreParam.containsKey("special")) {
            this.special = moreParam.get("special");
        }
        if (moreParam.containsKey("decoration")) {
            this.decoration = moreParam.get("decoration");
        }
        if (moreParam.containsKey("houseRoom")) {
            this.houseRoom = moreParam.get("houseRoom");
        }
    }


    public String getDistance() {
        return distance;
    }

    public String getSpecial() {
        return special;
    }

    public String getDecoration() {
        return decoration;
    }

    public String getHouseRoom() {
        return houseRoom;
    }
}

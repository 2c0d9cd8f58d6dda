/*
 * Keeps in-memory data for the session as a lazily created singleton: the county list with its
 * city, the classify list, and a purchase that can be written to SharedPreferences as JSON.
 * getServicePhone picks the hotline from LocalStorage and falls back to SERVICE_PHONE.
 */
package com.renbevo.wula.app;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renbevo.wula.entity.County;
import com.renbevo.wula.entity.NewClassify;
import com.renbevo.wula.entity.Purchase;
import com.renbevo.wula.utils.SharedPreferencesUtils;
import com.renbevo.wula.utils.Utils;

import java.util.ArrayList;

/**
 * <p>Description:j缓存</p>
 */

public class CacheStorage {

    public static String SERVICE_PHONE = "4001234567";
    public static final String DEFAULT_POONE = "4001234567";
    private static CacheStorage instance;
    private String mCity;
    private ArrayList<County> countyList;
    private ArrayList<NewClassify> classifyList;

    /**
     * The first null check skips the lock once the instance exists; the second stops two threads
     * that both saw null from creating two instances.
     */
    public static CacheStorage getInstance() {
        if (instance == null) {
            synchronized (CacheStorage.class) {
                if (instance == null) {
                    instance = new CacheStorage();
                }
            }
        }
        return instance;
    }

    public ArrayList<County> getCountyList() {
        return countyList;
    }

    public String getCity() {
        return mCity;
    }

    private CacheStorage() {
    }

    /**
     * City and counties are stored together, so getCity tells which city getCountyList belongs to.
     */
    public void setCountyList(String city, ArrayList<County> countyList) {
        mCity = city;
        this.countyList = countyList;
    }

    private Purchase purchase;

    /**
     * When the purchase field is set, that one is written and the argument is ignored; otherwise
     * the argument is written, and null removes the entry.
     */
    public void savePurSP(Purchase purchase) {
        if (this.purchase != null) {
            savePurToSp(this.purchase);
        } else {
            savePurToSp(purchase);
        }
    }

    public void savePurToSp(Purchase purchase) {
        if (purchase != null) {
            String json = new Gson().toJson(purchase);
            SharedPreferencesUtils.saveString(Utils.context, AppConstants.SP.PURCHASE, json);
        } else {
            SharedPreferencesUtils.remove(Utils.context, AppConstants.SP.PURCHASE);
        }
    }

    /**
     * Null or empty input becomes a list with a single entry named 未分类, with id -1. An empty list
     * passed in is filled in place, so the caller's list changes too.
     */
    public void setClassifyList(ArrayList<NewClassify> classifyList) {
        if (classifyList == null) {
            classifyList = new ArrayList<>();
            classifyList.add(new NewClassify(-1, " 未分类", -1, -1));
        } else if (classifyList.size() == 0) {
            classifyList.add(new NewClassify(-1, " 未分类", -1, -1));
        }
        this.classifyList = classifyList;
    }

    public ArrayList<NewClassify> getClassifyList() {
        return classifyList;
    }


    /**
     * An empty or null phone from LocalStorage falls through to SERVICE_PHONE.
     */
    public static String getServicePhone() {
        String servicePhone = LocalStorage.getInstance().getServicePhone();
        if (!TextUtils.isEmpty(servicePhone)) {
            return servicePhone;
        }
        return SERVICE_PHONE;
    }

}

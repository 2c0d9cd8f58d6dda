/*
 * Describes one contact for a multi-type list adapter and for Gson. For each annotated field Gson
 * accepts either the fr-prefixed key or its plain alternate, so one class parses two response
 * shapes. The integer flags count as true only when they equal 1. getNumber builds a styled line
 * that shows the two counts in the accent colour.
 */
package com.renbevo.wula.entity;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.renbevo.wula.R;
import com.renbevo.wula.utils.SpanUtils;
import com.renbevo.wula.utils.Utils;

import java.io.Serializable;

public class Friend implements Serializable, MultiItemEntity {
    public String frID;
    public String frIMCode;

    /**
     * Gson writes the value name and reads either name; when a response holds both keys, the one
     * parsed last wins.
     */
    @SerializedName(value = "frUserName", alternate = "userName")
    public String frUserName;
    @SerializedName(value = "frUserID", alternate = "userID")
    public String frUserID;
    @SerializedName(value = "frUserFace", alternate = "userFace")
    public String frUserFace;
    @SerializedName(value = "frCustNum", alternate = "custNum")
    public int frCustNum;
    @SerializedName(value = "frDealNum", alternate = "dealNum")
    public int frDealNum;
    @SerializedName(value = "frUAIsRenbevo", alternate = "userIsRenbevo")
    public int frUAIsRenbevo;
    @SerializedName(value = "frCity", alternate = "userCityName")
    public String frCity;
    @SerializedName(value = "frCityId", alternate = "userCity")
    public String frCityId;
    @SerializedName(value = "frIdentityCompany", alternate = "userGName")
    public String frIdentityCompany;
    @SerializedName(value = "frIdentityType", alternate = "userIdentityType")
    public String frIdentityType;
    @SerializedName(value = "frUserMobile", alternate = "userMobile")
    public String frUserMobile;

    public int isFriend;
    public int itemType;

    /**
     * Any value other than 1, including the default 0 when the key is absent, gives false.
     */
    public boolean isRenbevo() {
        return frUAIsRenbevo == 1;
    }

    public boolean isFriend() {
        return isFriend == 1;
    }

    /**
     * Each setForegroundColor styles the text appended just before it, so only the two numbers are
     * coloured. For example, frCustNum 3 and frDealNum 1 give 已委托 3 人, 成交 1 单.
     */
    public CharSequence getNumber() {
        SpanUtils spanUtils = new SpanUtils().append("已委托 ")
                .append(String.valueOf(frCustNum))
                .setForegroundColor(ContextCompat.getColor(Utils.getContext(), R.color.colorAccent))
                .append(" 人, 成交 ")
                .append(String.valueOf(frDealNum))
                .setForegroundColor(ContextCompat.getColor(Utils.getContext(), R.color.colorAccent))
                .append(" 单");
        return spanUtils.create();
    }

    /**
     * Returns the itemType field, which this class never assigns, so it stays 0 unless it is set
     * directly or parsed.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}

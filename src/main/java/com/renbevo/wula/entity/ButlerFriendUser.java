/*
 * Serializable public-field profile with nested lists of County districts, ZGarden gardens and
 * FriendHistory entries. Its helpers turn these fields into display text. getDistrict and
 * getGarden join names with 、 and return null for a missing list. getMobileFormat splits an
 * 11-character number into groups of 3, 4 and 4.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ButlerFriendUser implements Serializable {

    public int uaId;
    public String imCode;
    public String uzId;
    public String uzName;
    public String uzMobile;
    public int city;
    public String cityText;
    public String imgface;
    public int shopId;
    public String specialTag;
    public String goodAt;
    public List<County> districtList;
    public List<ZGarden> uzGardenList;
    public String lastSessionId;
    public String zxCustSerPhone;
    public int isFriendA;//1-是好友
    public String imUserSig;
    public List<FriendHistory> friendHistoryArr;

    /**
     * Only 1 counts as a friend; 0, the default when absent, gives false.
     */
    public boolean isFriend() {
        return isFriendA == 1;
    }

    public static class ZGarden implements Serializable {

        public int gId;
        public String gName;
    }

    public static class FriendHistory implements Serializable {

        public int frID;
        public int frType;
        public String frCrDate;
        public String frCrName;
    }

    /**
     * The separator goes only between names, so districts A and B give "A、B". A null coName is
     * appended as the text null.
     */
    public String getDistrict() {
        if (districtList == null || districtList.isEmpty()) return null;
        StringBuilder text = new StringBuilder();
        for (County district : districtList) {
            if (text.length() > 0) {
                text.append("、");
            }
            text.append(district.coName);
        }
        return text.toString();
    }

    /**
     * Works like getDistrict over garden names: null for a null or empty list, otherwise names
     * joined by 、.
     */
    public String getGarden() {
        if (uzGardenList == null || uzGardenList.isEmpty()) return null;
        StringBuilder text = new StringBuilder();
        for (ZGarden garden : uzGardenList) {
            if (text.length() > 0) {
                text.append("、");
            }
            text.append(garden.gName);
        }
        return text.toString();
    }

    /**
     * Only an 11-character value is regrouped, so 12345678901 becomes "123 4567 8901". Null, empty
     * or any other length comes back unchanged.
     */
    public String getMobileFormat() {
        return TextUtils.isEmpty(uzMobile) || uzMobile.length() != 11 ? uzMobile :
                uzMobile.substring(0, 3) + " " + uzMobile.substring(3, 7) + " " + uzMobile.substring(7, 11);
    }
}

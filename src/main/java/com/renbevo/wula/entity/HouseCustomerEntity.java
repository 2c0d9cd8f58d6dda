/*
 * Holds one customer record in private fields with plain getters and setters, plus three lists of
 * checkbox-style beans. getCustomerDemand is the only logic: it reads the budget bounds, the
 * checked CustHouseType entries and the area bounds, and joins them into one space-separated
 * summary line. The values "0" and "-1" mean "not set" for a lower bound. An upper bound of "-1"
 * only closes the lower value with its unit.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

import java.util.List;

public class HouseCustomerEntity {

    /**
     * Every scalar field is a String, including the budget and area bounds, so getCustomerDemand
     * compares them as text ("0", "-1") rather than as numbers.
     */
    private String CustId;
    private String CustName;
    private String CustMobile;
    private String CustCrDate;
    private String CustGrade;
    private String NeedCounty;
    private String CustBudgetbegin;
    private String CustBudgetend;
    private String CustNeedBeginArea;
    private String CustNeedendArea;
    /**
     * CustHouseTypeAll and CustBuildingTypeAll are only stored and exposed through their
     * accessors; getCustomerDemand builds the room part from the CustHouseType list instead.
     */
    private String CustHouseTypeAll;
    private String CustBuildingTypeAll;
    private List<CustHouseTypeBean> CustHouseType;
    private List<CustBuildingTypeBean> CustBuildingType;
    private List<CustMotiveBean> CustMotive;

    public String getCustId() {
        return CustId;
    }

    public void setCustId(String CustId) {
        this.CustId = CustId;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String CustName) {
        this.CustName = CustName;
    }

    public String getCustMobile() {
        return CustMobile;
    }

    public void setCustMobile(String CustMobile) {
        this.CustMobile = CustMobile;
    }

    public String getCustCrDate() {
        return CustCrDate;
    }

    public void setCustCrDate(String CustCrDate) {
        this.CustCrDate = CustCrDate;
    }

    public String getCustGrade() {
        return CustGrade;
    }

    public void setCustGrade(String CustGrade) {
        this.CustGrade = CustGrade;
    }

    public String getNeedCounty() {
        return NeedCounty;
    }

    public void setNeedCounty(String NeedCounty) {
        this.NeedCounty = NeedCounty;
    }

    public String getCustBudgetbegin() {
        return CustBudgetbegin;
    }

    public void setCustBudgetbegin(String CustBudgetbegin) {
        this.CustBudgetbegin = CustBudgetbegin;
    }

    public String getCustBudgetend() {
        return CustBudgetend;
    }

    public void setCustBudgetend(String CustBudgetend) {
        this.CustBudgetend = CustBudgetend;
    }

    public String getCustNeedBeginArea() {
        return CustNeedBeginArea;
    }

    public void setCustNeedBeginArea(String CustNeedBeginArea) {
        this.CustNeedBeginArea = CustNeedBeginArea;
    }

    public String getCustNeedendArea() {
        return CustNeedendArea;
    }

    public void setCustNeedendArea(String CustNeedendArea) {
        this.CustNeedendArea = CustNeedendArea;
    }

    public String getCustHouseTypeAll() {
        return CustHouseTypeAll;
    }

    public void setCustHouseTypeAll(String CustHouseTypeAll) {
        this.CustHouseTypeAll = CustHouseTypeAll;
    }

    public String getCustBuildingTypeAll() {
        return CustBuildingTypeAll;
    }

    public void setCustBuildingTypeAll(String CustBuildingTypeAll) {
        this.CustBuildingTypeAll = CustBuildingTypeAll;
    }

    public List<CustHouseTypeBean> getCustHouseType() {
        return CustHouseType;
    }

    public void setCustHouseType(List<CustHouseTypeBean> CustHouseType) {
        this.CustHouseType = CustHouseType;
    }

    public List<CustBuildingTypeBean> getCustBuildingType() {
        return CustBuildingType;
    }

    public void setCustBuildingType(List<CustBuildingTypeBean> CustBuildingType) {
        this.CustBuildingType = CustBuildingType;
    }

    public List<CustMotiveBean> getCustMotive() {
        return CustMotive;
    }

    public void setCustMotive(List<CustMotiveBean> CustMotive) {
        this.CustMotive = CustMotive;
    }

    /**
     * 客户需求
     */
    public String getCustomerDemand() {
        // Lower budget bound: it is appended bare, with no unit, only when it is non-empty and is
        // neither "0" nor "-1".
        StringBuilder price = new StringBuilder();
        if (!TextUtils.isEmpty(CustBudgetbegin) && !TextUtils.equals(CustBudgetbegin,"0") && !TextUtils.equals(CustBudgetbegin,"-1")) {
            price.append(CustBudgetbegin);
        }
        // Upper budget bound is ignored when empty or "0". Traces: begin "100" and end "200" give
        // "100~200万"; begin "0" and end "200" give "200万"; begin "100" and end "-1" give "100万";
        // begin "-1" and end "-1" leave price empty.
        if (!TextUtils.isEmpty(CustBudgetend) && !TextUtils.equals(CustBudgetend,"0")) {
            // TextUtils.isEmpty takes the StringBuilder as a CharSequence, so this asks whether a
            // lower bound was already written.
            if (TextUtils.equals(CustBudgetend,"-1") && !TextUtils.isEmpty(price)) {
                price.append("万");
            } else if (!TextUtils.equals(CustBudgetend, "-1")) {
                if (TextUtils.isEmpty(price)) {
                    price.append(CustBudgetend).append("万");
                } else {
                    price.append("~").append(CustBudgetend).append("万");
                }
            }
        }

        // Room part: each CustHouseType entry with BoxChecked 1 adds its BoxValue, joined by "/"
        // in list order; unchecked entries and a null list add nothing.
        StringBuilder roomInfo = new StringBuilder();
        if (CustHouseType != null) {
            for (CustHouseTypeBean bean : CustHouseType) {
                if (bean.getBoxChecked() == 1) {
                    if (roomInfo.length() > 0) {
                        roomInfo.append("/");
                    }
                    roomInfo.append(bean.getBoxValue());
                }
            }
            // The "室" suffix is added once after the loop, so checked values "2" and "3" give
            // "2/3室", not "2室/3室".
            if (roomInfo.length() > 0) {
                roomInfo.append("室");
            }
        }

        // Area part follows the same rules as the budget, with "㎡" as the unit: begin "80" and end
        // "120" give "80~120㎡", and begin "0" with end "90" gives "90㎡".
        StringBuilder area = new StringBuilder();
        if (!TextUtils.isEmpty(CustNeedBeginArea) && !TextUtils.equals(CustNeedBeginArea,"0") && !TextUtils.equals(CustNeedBeginArea,"-1")) {
            area.append(CustNeedBeginArea);
        }
        if (!TextUtils.isEmpty(CustNeedendArea) && !TextUtils.equals(CustNeedendArea,"0")) {
            if (TextUtils.equals(CustNeedendArea,"-1") && !TextUtils.isEmpty(area)) {
                area.append("㎡");
            } else if (!TextUtils.equals(CustNeedendArea, "-1")) {
                if (TextUtils.isEmpty(area)) {
                    area.append(CustNeedendArea).append("㎡");
                } else {
                    area.append("~").append(CustNeedendArea).append("㎡");
                }
            }
        }

        // The three parts are always joined with single spaces, even when empty. Full data gives
        // "100~200万 2/3室 80~120㎡", while an area alone gives "  80㎡" with two leading spaces.
        return price + " " + roomInfo + " " + area;

    }

    /**
     * getCustomerDemand compares BoxChecked with 1, and BoxValue is the text placed in the room
     * summary.
     */
    public static class CustHouseTypeBean {

        private String BoxName;
        private int BoxChecked;
        private String BoxValue;

        public String getBoxName() {
            return BoxName;
        }

        public void setBoxName(String BoxName) {
            this.BoxName = BoxName;
        }

        public int getBoxChecked() {
            return BoxChecked;
        }

        public void setBoxChecked(int BoxChecked) {
            this.BoxChecked = BoxChecked;
        }

        public String getBoxValue() {
            return BoxValue;
        }

        public void setBoxValue(String BoxValue) {
            this.BoxValue = BoxValue;
        }
    }

    /**
     * Same shape as CustHouseTypeBean; this class reads the building-type list only through its
     * accessors.
     */
    public static class CustBuildingTypeBean {

        private String BoxName;
        private int BoxChecked;
        private String BoxValue;

        public String getBoxName() {
            return BoxName;
        }

        public void setBoxName(String BoxName) {
            this.BoxName = BoxName;
        }

        public int getBoxChecked() {
            return BoxChecked;
        }

        public void setBoxChecked(int BoxChecked) {
            this.BoxChecked = BoxChecked;
        }

        public String getBoxValue() {
            return BoxValue;
        }

        public void setBoxValue(String BoxValue) {
            this.BoxValue = BoxValue;
        }
    }

    /**
     * Unlike the other two beans, BoxChecked here is a String, and this class reads the motive
     * list only through its accessors.
     */
    public static class CustMotiveBean {

        private String BoxName;
        private String BoxChecked;
        private String BoxValue;

        public String getBoxName() {
            return BoxName;
        }

        public void setBoxName(String BoxName) {
            this.BoxName = BoxName;
        }

        public String getBoxChecked() {
            return BoxChecked;
        }

        public void setBoxChecked(String BoxChecked) {
            this.BoxChecked = BoxChecked;
        }

        public String getBoxValue() {
            return BoxValue;
        }

        public void setBoxValue(String BoxValue) {
            this.BoxValue = BoxValue;
        }
    }
}

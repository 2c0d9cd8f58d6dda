/*
 * Serializable customer record holding contact data, requested location, multi-select option
 * lists, and budget and area ranges. It reports list item type 0 to the multi-item adapter, and
 * getBuyDemand joins the ranges into one display line.
 */
package com.renbevo.wula.entity.CustomList;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CustList implements Serializable, MultiItemEntity {
    public String CustId;
    public String CustName;
    public int CustGrade;
    public String CustCrDate;
    public String CustMobile;
    public int NeedCity;
    public String NeedCounty;
    public int NeedStreet;
    public List<BoxValueModel> CustBuildingType;//楼盘类型【多选】
    public List<BoxValueModel> CustHouseType; //户型选择【多选】
    public int CustBudgetbegin;
    public int CustBudgetend;
    public int CustNeedBeginArea; //面积
    public int CustNeedendArea; //面积
    public List<BoxValueModel> CustMotive;//置业目的
    public int CustBuildingTypeAll;
    public int CustHouseTypeAll;

    /**
     * Nothing in this class changes this value, so getItemType returns 0 for every record.
     */
    private int itemType = 0;

    @Override
    public int getItemType() {
        return itemType;
    }

    //购买需求：总价区间与面积区间
    public String getBuyDemand() {
        // Builds the total-price text. A negative start is left out, a negative end becomes the
        // no-limit word, and the area bounds print without any check; e.g. budget 100 to -1 with
        // area 80 to 120 gives 总价100-不限 万 80-120㎡.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("总价");
        if (CustBudgetbegin >= 0)
            stringBuilder.append(CustBudgetbegin);
        stringBuilder.append("-");
        if (CustBudgetend < 0) {
            stringBuilder.append("不限").append(" ");
            stringBuilder.append("万");
        } else {
            stringBuilder.append(CustBudgetend);
            stringBuilder.append("万");
        }
        stringBuilder.append(" ");
        stringBuilder.append(CustNeedBeginArea).append("-").append(CustNeedendArea).append("㎡");
        return stringBuilder.toString();
    }

    public static class BoxValueModel implements Serializable{
        public String BoxName;
        public int BoxChecked;

        public boolean isChecked() {
            // Only the exact value 1 counts as checked; 0 or any other number reads as unchecked.
            return BoxChecked == 1;
        }
    }
}

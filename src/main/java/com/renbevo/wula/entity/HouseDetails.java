/*
 * Holds one property listing's detail payload for Gson, where @SerializedName maps JSON keys such
 * as gEntrust or ExpAmount onto shorter field names. Beyond the raw fields, the getters turn
 * stored values into display text: a room range from houseTypeSum, dates reformatted through
 * DateUtils, unit suffixes, and placeholder text for empty values. getShowTag builds colored
 * TagView tags from checked property types and tagList. getShareWehcat assembles a
 * UmengOneKeyShare builder whose completion callback records the share. Nested static beans mirror
 * the nested JSON objects and lists.
 */
package com.renbevo.wula.entity;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WuLaApplication;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.CommonUtil;
import com.renbevo.wula.utils.DateUtils;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.renbevo.wula.widgets.TagView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every nested class declared here also implements Serializable.
 */
public class HouseDetails implements Serializable {

    private static final String[] HOUSE_TYPE_ARRAY = {"住宅", "别墅",
            "商铺", "写字楼", "公寓"};

    public String gId;
    public String gImgByFace;
    public String gName;
    public String gProAddress;
    public String gSaleAddress;
    public String gAddress;
    public String gCity;
    public String gTag;
    /**
     * 0整盘  1多户型
     */
    public int gSellType;
    public int gSellViewType;
    public String gSellPoints;
    /**
     * Filled from the JSON key "gEntrust"; isEntrust reports true only for the value 1.
     */
    @SerializedName("gEntrust")
    public int entrust;

    public String gMobile;
    public String gDistrict;
    public String gStreet;
    /**
     * 可售房源-当前价格
     */
    public String gRefPrice;

    public int isQuickThrough;
    public int isZXReport;
    public int isQuestionnaire;
    public int gIsTop;
    /**
     * Gson writes this field as "IsHiddenReport" and reads either that key or "gIsHidden";
     * isHiddenReport() is true only for 1.
     */
    @SerializedName(alternate = "gIsHidden", value = "IsHiddenReport")
    public int isHiddenReport;

    /**
     * Read from "ExpAmount" or "gExpense"; getExpenseAmount substitutes "待定" when the value is
     * null or empty.
     */
    @SerializedName(value = "ExpAmount",alternate = {"gExpense"})
    private String expenseAmount;//贡献佣金

    private double GCJLat;
    private double GCJLng;
    public String gAreaRange;
    @SerializedName("gParkCar")
    public String parkCar;

    public String gTargetCust;
    public String gAreaPlan;

    public int status;

    /**
     * Reduces every houseTypeSum entry to its hRoomIndex through CommonUtil.convertInteger, tracks
     * the smallest and largest index, and maps both ends through getHouseTypeStr before choosing a
     * label. A null or empty list returns "暂无" before the loop runs.
     */
    public String getGardenHouseType() {
        if (houseTypeSum == null || houseTypeSum.isEmpty()) {
            return "暂无";
        }
        // Only the listed indexes set the bounds. Indexes 4 and 8 give "3-4室", a single 8 gives
        // "4室", and a single 2 gives "2室".
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (GardenHouseType type : houseTypeSum) {
            int index = CommonUtil.convertInteger(type.hRoomIndex);
            max = Math.max(max, index);
            min = Math.min(min, index);
        }
        String houseTypeMin = getHouseTypeStr(min);
        String houseTypeMax = getHouseTypeStr(max);
        // Unlisted indexes still take part in min and max. Indexes 1 and 8 give min null and max
        // "4", which yields "4室". Indexes 4 and 100 give min "3" and max null, which falls through
        // to "暂无". Indexes 10 and 20 both map to "5", so the first branch yields "5室".
        if (!TextUtils.isEmpty(houseTypeMin) && TextUtils.equals(houseTypeMin, houseTypeMax)) {
            return houseTypeMax + "室";
        } else if (!TextUtils.isEmpty(houseTypeMin) && !TextUtils.isEmpty(houseTypeMax)) {
            return houseTypeMin + "-" + houseTypeMax + "室";
        } else if (TextUtils.isEmpty(houseTypeMin) && !TextUtils.isEmpty(houseTypeMax)) {
            return houseTypeMax + "室";
        } else {
            return "暂无";
        }
    }
    /**
     * Maps only the indexes 2, 4, 8, 10 and 20, to "2", "3", "4", "5" and "5"; every other value
     * returns null, which getGardenHouseType treats as empty.
     */
    private static String getHouseTypeStr(int index) {
        if (index == 20) {
            return "5";
        } else if (index == 10) {
            return "5";
        } else if (index == 8) {
            return "4";
        } else if (index == 4) {
            return "3";
        } else if (index == 2) {
            return "2";
        }
        return null;
    }

    public String hTotalPrice;

    public double gAddLat;
    public double gAddLng;

    public String gHouseholdNum;//总户数
    @SerializedName(value = "gGreen")
    private String green;//绿化率
    @SerializedName("gVolume")
    public String volume;//容积率
    /**
     * Written as "GIsCooperative" and read from that key or "gIsCooperative"; isCooperative() is
     * true only for 1.
     */
    @SerializedName(alternate = "gIsCooperative", value = "GIsCooperative")
    public int isCooperative;// 0不是 ,1 是

    /**
     * Read from "openDate" or "gOpenDate"; getOpenDate returns it reformatted rather than raw.
     */
    @SerializedName(value = "openDate", alternate = {"gOpenDate"})
    public String openDate;
    @SerializedName("gLaunchDate")
    public String launchDate;

    public String gEntrustExplain;

    @SerializedName("gPropertyYear")
    public String propertyYear;
    @SerializedName("gPropertyCom")
    public String propertyCom;
    @SerializedName("gPropertyCost")
    public String propertyCost;

    @SerializedName("gDeveloper")
    public String developer;
    public String gDealNum;
    public List<TagListBean> tagList;
    public List<HouseImgListBean> houseImgList;
    public int isCityZXReport;
    public static class AvgPriceListBean implements Serializable{
        public String refDate;//日期
        public String refPrice;//均价
        public String apId;//Id
    }

    public List<AvgPriceListBean> avgPriceList;
    public DesignImgBean designImg;
    public ModelImgBean modelImg;
    public RealImgBean realImg;
    public MatchingImgBean matchingImg;
    public TrafficImgBean trafficImg;
    public PosterImgBean posterImg;
    public SellImgBean sellImg;
    public String gCollectNum;
    public String gAdmireNum;
    public String gServeNum;
    public String gLaunchDetail;
    public String gSpImage;
    public String gByName;
    public String gWhetherDate;
    public String gLastUpdateDate;
    public int isCollected;
    /**
     * gStatus 2售罄 1在售
     */
    public String gStatus;
    public String gStatusText;

    public String gSellURL;
    public String gDecoration;
    public int decoration;
    public String gEnterSet;
    public String gEducationSet;
    public String gLifeSet;
    public String gScenerySet;
    @SerializedName("gTrafficSet")
    public String trafficSet;
    public String gSpDetail;
    public int gDistrictId;

    public List<OperateList> tagByOperateList;
    public List<BusinessList> tagByBusinessList;

    public List<SaleListBean> saleList;
    public String gCollectionNum;
    @SerializedName("gExplainByReport")
    public String explainByReport;
    @SerializedName("gExplainByExpens")
    public String explainByExpens;
    @SerializedName("gExplainBySee")
    public String explainBySee;
    @SerializedName("gCommentByRule")
    public String explainByRule;
    public String gPinYin;
    public String gPinYinAbb;
    @SerializedName("gDecorationText")
    public String decorationText;
    public String gOpenDetail;
    public String gImgExplainDown;
    public String gImgExplainUp;
    public List<GardenHouseType> houseTypeSum;
    public List<GuideListBena> guideList;
    public int gTagByCorner;
    public List<GBuildTypeBean> gBuildType;
    public List<GPropertyTypeBean> gPropertyType;
    public List<MaterialBean> mtArr;
    public List<VedioArrBean> vedioArr;
    public List<ImgHListBean> imgHList;
    public String gParkingRatio;

    /**
     * Empty or null gives ""; otherwise the raw string is passed to DateUtils.StringToString with
     * the YYYY_MM_DD style.
     */
    public String getOpenDate() {
        return TextUtils.isEmpty(openDate) ? "" : DateUtils.StringToString(openDate,DateUtils.DateStyle.YYYY_MM_DD);
    }

    public String getLaunchDate() {
        return TextUtils.isEmpty(launchDate) ? "" : DateUtils.StringToString(launchDate,DateUtils.DateStyle.YYYY_MM_DD);
    }

    /**
     * Appends a percent sign to the stored text, so "35" becomes "35%", and empty or null becomes
     * "".
     */
    public String getGreen() {
        return TextUtils.isEmpty(green) ? "" : green + "%";
    }

    /**
     * @return 物业类型标签在前，其余标签补足到最多3个
     */
    public List<TagView.Tag> getShowTag() {
        // Checked property types (BoxChecked 1) come first in red and are not capped. tagList
        // entries follow in blue, and that loop adds none once the list holds 3 or more.
        List<TagView.Tag> tags = new ArrayList<>();
        if (gPropertyType != null) {
            for (GPropertyTypeBean bean : gPropertyType) {
                if (bean.BoxChecked == 1) {
                    tags.add(new TagView.Tag(bean.BoxName)
                            .setBackgroundColor(ContextCompat.getColor(WuLaApplication
                                    .getInstance(), R.color.tagHouseRed))
                            .setTextColor(Color.WHITE));
                }
            }
        }
        // Example: one checked property type and five tagList entries give three tags, the red one
        // followed by the first two blue ones.
        if (tagList != null) {
            for (TagListBean bean : tagList) {
                if (tags.size() >= 3) {
                    break;
                }
                tags.add(new TagView.Tag(bean.vName)
                        .setBackgroundColor(ContextCompat.getColor(WuLaApplication
                                .getInstance(), R.color.tagHouseBlue))
                        .setTextColor(ContextCompat.getColor(WuLaApplication
                                .getInstance(), R.color.tagHouseBlueText)));
            }
        }
        return tags;
    }

    /**
     * Appends "年", so "70" becomes "70年"; empty or null gives "".
     */
    public String getPropertyYear() {
        return TextUtils.isEmpty(propertyYear) ? "" : propertyYear + "年";
    }

    /**
     * This flag getter and the next four treat only the stored value 1 as true; 0 or any other
     * number is false.
     */
    public boolean isQuickThrough() {
        return isQuickThrough == 1;
    }

    public boolean isQuestionnaire() {
        return isQuestionnaire == 1;
    }

    public boolean isHiddenReport() {
        return isHiddenReport == 1;
    }

    public boolean isEntrust() {
        return entrust == 1;
    }

    public boolean isCooperative() {
        return isCooperative == 1;
    }

    public String getExpenseAmount(){
        return TextUtils.isEmpty(expenseAmount) ? "待定" : expenseAmount;
    }

    public String gShareTitle;

    /**
     * Returns null when gPropertyType is null, "" when none is checked, and otherwise each checked
     * BoxName followed by a space, so "住宅" and "公寓" give "住宅 公寓 " with a trailing space.
     */
    public String getPropertyTypeStr() {
        if (gPropertyType != null) {
            StringBuilder builder = new StringBuilder();
            for (GPropertyTypeBean bean : gPropertyType) {
                if (bean.BoxChecked == 1) {
                    builder.append(bean.BoxName).append(" ");
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Builds, but does not launch, a share for one medium, marked as a mini share. URL and path
     * both come from gId and the current shop id, and the title comes from gName and gShareTitle.
     * The description is the stored city name with every "市" removed, a hyphen and the district,
     * so "杭州市" and "西湖区" give "杭州-西湖区". The caller must start the share with the returned builder.
     */
    public UmengOneKeyShare.UMBuilder getShareWehcat(SHARE_MEDIA media, boolean callback) {
        UmengOneKeyShare.UMBuilder umBuilder = new UmengOneKeyShare.UMBuilder()
                .setShareMin(true)
                .setUrl(UmengOneKeyShare.getUrlGarden(gId, UserLiveData.getInstance().getShopId()))
                .setPath(UmengOneKeyShare.getPathGarden(gId, UserLiveData.getInstance().getShopId()))
                .setImg(gImgByFace, R.mipmap.app_logo)
                .setTitle(UmengOneKeyShare.getGardenTitle(gName, gShareTitle))
                .setDesc(UmengOneKeyShare.getGardenDesc(LocalStorage.getInstance().getCityName().replace("市","")
                        + "-" + gDistrict))
                .setOneMedia(media);
        // The completion hook is attached only when callback is true; with false, a finished share
        // is neither uploaded nor counted.
        if (callback) {
            umBuilder.setCallback(new UmengShareAroundProvider() {
                @Override
                public void onComplete(SHARE_MEDIA shareMedia, String str) {
                    BackSilentUploadRepository.getInstance().shareGarden(gId);
                    StatisticHelper.insert("12",gId,
                            UmengOneKeyShare.convertShareMedia(shareMedia));
                }
            });
        }
        return umBuilder;
    }

    /**
     * The seven image-group classes from here to ModelImgBean share the same three fields, yet
     * they are separate types and cannot be assigned to one another.
     */
    public static class RealImgBean implements Serializable{
        public String gImgType;
        public String gImgTypeTxt;
        public List<GImgListBean> gImgList;
    }

    public static class MatchingImgBean implements Serializable{
        public String gImgType;
        public String gImgTypeTxt;
        public List<GImgListBean> gImgList;
    }

    public static class TrafficImgBean implements Serializable{
        public String gImgType;
        public String gImgTypeTxt;
        public List<GImgListBean> gImgList;
    }

    public static class PosterImgBean implements Serializable{
        public String gImgType;
        public String gImgTypeTxt;
        public List<GImgListBean> gImgList;
    }

    public static class SellImgBean implements Serializable{
        public String gImgType;
        public String gImgTypeTxt;
        public List<GImgListBean> gImgList;
    }

    public static class DesignImgBean implements Serializable {
        public String gImgType;
        public String gImgTypeTxt;
        public List<GImgListBean> gImgList;
    }

    public static class ModelImgBean implements Serializable {
        public String gImgType;
        public String gImgTypeTxt;
        public List<GImgListBean> gImgList;
    }

    public static class GImgListBean implements Serializable {
        public String gImg;
        public String gComments;
    }

    /**
     * getShowTag uses only vName from these entries, as the text of the blue tags.
     */
    public static class TagListBean implements Serializable{
        public String tId;
        public String vId;
        public String vName;
        public int vLeft;
        public int vRight;
    }

    public static class HouseImgListBean implements Serializable {
        public String hName;
        public String hImgUrl;
        public String hRoomRate;
        public String hArea;
        public String hRoomNum;
        public String hRoomNumText;
        public String hHallNum;
        public String hHallNumText;
        public String hBathroomNum;
        public String hBathroomNumText;
        public String hId;
        public String hIsMain;
        public String hRefPrice;
        public int hOrientation;
        public String hFloorHeight;
        public String hTotalPrice;
        public String hDetail;
    }

    public static class SaleListBean implements Serializable {
        public String ssId;
        public String publishDate;
        public String activity;
    }

    public static class MaterialBean implements Serializable {
        public String mtID;
        public String mtUrl;
        public String mtName;
    }

    /**
     * BoxChecked equal to 1 is the only value that getShowTag and getPropertyTypeStr select;
     * BoxName is the text they show.
     */
    public static class GPropertyTypeBean implements Serializable {
        public String BoxName;
        public String BoxValue;
        public int BoxChecked;
    }

    public static class GBuildTypeBean implements Serializable {
        public String BoxName;
        public String BoxValue;
        public int BoxChecked;
    }

    /**
     * hRoomIndex is the string that getGardenHouseType parses and maps through getHouseTypeStr;
     * the other two fields are not read in this class.
     */
    public static class GardenHouseType implements Serializable {
        public String hRoomTotal;
        public String hRoomTxt;
        public String hRoomIndex;
    }

    public static class VedioArrBean implements Serializable{
        public int vedioID;
        public String vedioName;
        public String vedioUrl;
        public String vedioComments;
    }

    public static class ImgHListBean implements Serializable{
        public int imgId;
        public String imgUrl;
        public String imgExplain;
        public int imgIndex;
    }

    public static class GuideListBena implements Serializable{
        public int guId;
        public String guTitle;
        public String guIntroduce;
    }

    public static class OperateList implements Serializable {
        public String toName;
    }
    public static class BusinessList implements Serializable {
        public String tbName;
    }
}

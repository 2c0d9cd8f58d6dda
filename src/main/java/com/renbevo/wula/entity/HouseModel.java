/*
 * Carries one property listing parsed from JSON by Gson, covering list rows and detail pages. Many
 * fields declare alternate keys, so the same class fills from responses that use either a
 * capitalised key such as GardenId or a g-prefixed key such as gId. Integer flags are exposed as
 * booleans by the has/is methods, which compare a flag with one fixed code. Nested lists and
 * HouseImageModel fields hold floor plans, image categories, sales entries and videos. Equality
 * and hashing use gardenId alone.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘entity
 */
public class HouseModel implements Serializable {
    /**
     * Gson accepts GardenId or the alternate gId. If one object carries both, whichever Gson reads
     * last wins. Serialization writes only the primary name, GardenId.
     */
    @SerializedName(alternate = {"gId"}, value= "GardenId")
    public int gardenId; // 楼盘id
    @SerializedName(alternate = {"gName"}, value= "GardenName")
    public String gardenName; // 楼盘名称
    @SerializedName(alternate = {"gImgByFace"}, value= "ImgUrl")
    public String imgUrl;// 楼盘图片

    @SerializedName(alternate = {"gTotalPrice"}, value= "TotalPrice")
    public String totalPrice; // 总价
    /**
     * Unlike totalPrice, the average price is a double, so a missing key leaves 0.0 rather than
     * null.
     */
    @SerializedName(alternate = {"gRefPrice"}, value= "AvgPrice") //均价
    public double avgPrice;
    @SerializedName(alternate = "gDistrict", value = "District") // 区域
    private String district;
    @SerializedName(alternate = {"gTargetCust"}, value= "TargetCust")
    public String targetCust;// 目标客户
    @SerializedName(alternate = {"gShareTitle"}, value= "GShareTitle")
    public String shareTitle;// 楼盘分享标题
    @SerializedName("gTag")
    public String tag;//中介标签
    @SerializedName("gProType")
    private int proType;// 物业类型
    @SerializedName(alternate = {"gDistrictId"}, value= "DistrictId")//区域
    private int districtId;
    @SerializedName(alternate = {"gAddress"}, value= "GAddress")//地址
    private String address;
    @SerializedName("gDeveloper")//开发商
    private String developer;
    @SerializedName(alternate = {"gAddLat"}, value= "GLat")
    private double GLat;//纬度--地址
    @SerializedName(alternate = {"gAddLng"}, value= "GLng")
    private double GLng;//经度--地址
    @SerializedName("gAreaRange")//建面
    public String areaRange;
    @SerializedName("gLaunchDate")//开盘日期
    public String launchDate;
    @SerializedName(alternate = {"gOpenDate"}, value = "openDate")
    public String openDate;
    @SerializedName("gWhetherDate")//能否看房-实地-用于判断实地楼盘是否可以在当前日期之后看房
    private String whetherDate;
    //看房地址
    @SerializedName("gProAddress")
    private String proAddress;
    /**
     * This field has no annotation, so it fills only from a key named exactly itemType. Otherwise
     * it stays 0 until setItemType changes it for a different row layout.
     */
    private int itemType;//0正常样式，1随见分享样式

    //楼盘样图
    @SerializedName("gImgExplainUp")
    private String imgExplainUp;
    @SerializedName("gImgExplainDown")
    private String imgExplainDown;
    //是否收藏
    private int isCollected;
    //是否点赞
    private int isThumbsUp;

    public int gStatus;//楼盘状态值
    public String gStatusText;//楼盘状态文字  开盘中、售罄、尾盘
    private int IsRedPacket;

    @SerializedName("gSellPoints")
    private String sellPoints;//卖点实时分析报告
    //0:无，1：卖点，2：销售策略
    @SerializedName("gSellType")
    private int sellType;
    @SerializedName("gEntrust")
    private int entrust;
    @SerializedName("gEntrustExplain")
    private String entrustExplain;
    @SerializedName(alternate = {"gIsCooperative"}, value = "GIsCooperative")
    private int isCooperative;
    @SerializedName(alternate = {"gIsHidden"}, value = "IsHiddenReport")
    private int isHiddenReport;
    /**
     * These two tag strings and the GCJ coordinates below have no annotation. They bind by their
     * exact field names and stay null or 0.0 when those keys are absent.
     */
    private String gRightSubTag; //右侧文字icon
    private String gLeftSuperTag; //左侧文字icon
    private int isQuickThrough;//是否是直通楼盘

    private double GCJLat;//纬度 国测地
    private double GCJLng;//经度 国测地

    private int smart;//1--无忧楼盘

    //            点赞icon
    @SerializedName("gAdmireNum")
    private int admireNum;
    //            收藏icon
    @SerializedName("gCollectionNum")
    private int collectionNum;
    @SerializedName("gCollectNum")
    private int collectNum;
    @SerializedName(alternate = {"gExpense"}, value = "ExpAmount")
    private String expenseAmount;//亲友团提点金额
    @SerializedName("gExplainByExpens")
    private String explainByExpens;
    @SerializedName("gExplainByReport")
    private String explainByReport;
    @SerializedName("gExplainBySee")
    private String explainBySee;

    @SerializedName("gSellViewType")
    private int sellViewType;//0--没入口，1--看看 列表中看看楼盘入口

    @SerializedName("gSellURL")
    private String sellURL;//卖点地址
    //    卖点图片列表
    @SerializedName("gSpImage")
    private String spImage;
    @SerializedName("gSpDetail")
    private String spDetail;

    //楼盘详情
    @SerializedName("gCommentByRule")
    private String commentByRule;
    @SerializedName("gDealNum")
    private int dealNum;
    @SerializedName("gDecoration")
    private int decoration;
    @SerializedName("gDecorationText")
    private String decorationText;
    @SerializedName("gEducationSet")
    private String educationSet;
    @SerializedName("gEnterSet")
    private String enterSet;
    @SerializedName("gGreen")
    private String green;
    @SerializedName("gHouseholdNum")
    private int householdNum;
    @SerializedName("gLastUpdateDate")
    private String lastUpdateDate;
    @SerializedName("gLifeSet")
    private String lifeSet;
    @SerializedName("gParkCar")
    private String parkCar;
    @SerializedName("gParkingRatio")
    private String parkingRatio;
    @SerializedName("gPropertyCom")
    private String propertyCom;
    @SerializedName("gPropertyCost")
    private String propertyCost;
    /**
     * Declared as a list, so Gson expects a JSON array under gPropertyType. A scalar value there
     * makes parsing fail.
     */
    @SerializedName("gPropertyType")
    private List<Attribute> propertyType;
    @SerializedName("gPropertyYear")
    private int propertyYear;
    @SerializedName("gScenerySet")
    private String scenerySet;
    @SerializedName("gShelfDate")
    private String shelfDate;
    @SerializedName("gTrafficSet")
    private String trafficSet;
    @SerializedName("gVolume")
    private String volume;



    //额外返佣   1表示有额外返佣
    private int isExtraReward;

    /**
     * True only for exactly 1. The default 0, or a value such as 2, returns false.
     */
    public boolean hasExtraReward(){
        return isExtraReward == 1;
    }

    //带看返佣 1表示有带看返佣 0表示无带看返佣
    private int isVisitReward;
    //是否有红包
    public boolean hasVisitReward(){
        return IsRedPacket == 1;
    }
   //幸运红点
    public boolean hasRedLuck(){
        // Reads the same IsRedPacket field as the method above and likewise requires exactly 1.
        return IsRedPacket == 1;
    }




    public boolean isSmartGarden(){
        return smart == 1;
    }
    //直通楼盘
    public boolean isDirectGarden(){
        return isQuickThrough ==1;
    }

    public boolean isCooperative() {
        return isCooperative == 1;
    }

    //    1:委托中,0:无
    public boolean isEntrust() {
        return entrust == 1;
    }

    //1:隐藏,0:不隐藏
    public boolean isHiddenReport() {
        return isHiddenReport == 1;
    }

    //卖点分析报告
    public boolean isSellPoint() {
        // isSellPoint and isSellStrategy both read sellType, so at most one is true. The default
        // 0, and any code other than 1 or 2, makes both false.
        return sellType == 1;
    }

    //抢购销售策略
    public boolean isSellStrategy() {
        return sellType == 2;
    }


    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    //户型列表
    public List<HouseFloorModel> houseImgList;
    //    设计图片
    public HouseImageModel designImg;

    //代售逻辑----------
    //是否代售
    public String GardenSourceImage;
    //代售给哪个楼盘
    public String gByName;


    //    到案人手机号     电话
    @SerializedName("gMobile")
    public String mobile;


    /**
     * The image-category fields have no annotation. They bind by field name, for example modelImg,
     * and stay null when the response omits them.
     */
    public HouseImageModel modelImg;//样板间
    public HouseImageModel matchingImg;//配套设施
    public HouseImageModel sellImg;//销售中心
    public HouseImageModel trafficImg;//交通图片
    public HouseImageModel realImg;//实景图
    public HouseImageModel posterImg;//宣传海报

    public List<HouseSaleModel> saleList;

    public List<HouseSaleModel> guideList;

    /**
     * Declared as an ArrayList, so Gson builds that concrete type for the tag list.
     */
    public ArrayList<GardenTag> tagList;

    //视频列表
    public List<HouseVideoModel> vedioArr;

    //楼盘单价tag签
    @SerializedName("gTagByCorner")
    private int tagByCorner; //角标

    @SerializedName("gCity")
    private String city; //城市
    @SerializedName("gCityId")
    private int cityId; //城市
    /**
     * Two models are equal when their gardenId values match, whatever their other fields hold. For
     * example, a list row and a detail response that both carry id 42 compare equal, so contains,
     * remove and HashSet treat them as one. Unparsed objects left at id 0 also all match each
     * other.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null)
        {
            return false;
        }
        if(this == obj)
        {
            return true;
        }
        if(obj instanceof HouseModel)
        {
            HouseModel p = (HouseModel) obj;
            if(gardenId == p.gardenId)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning gardenId keeps hashCode consistent with equals: equal ids give equal hashes,
        // so hashed collections find entries by id.
        return gardenId;
    }
}

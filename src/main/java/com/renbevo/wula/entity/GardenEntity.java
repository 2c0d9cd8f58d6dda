/*
 * Holds one garden record as parsed by Gson, with @SerializedName alternates so that one class
 * accepts two JSON key spellings, such as "GardenId" or "gId". Most yes/no attributes arrive as
 * int flags, and the boolean helpers turn each one into a test for the value 1. Fields Gson finds
 * no key for keep their Java defaults: 0, 0.0 or null. Equality and hashing use gardenId alone, so
 * two records with the same id count as the same garden in collections.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GardenEntity implements Serializable {
    // 条目类型
    private int itemType;

    /**
     * Gson reads either "GardenId" or "gId" into gardenId, but writes only "GardenId" when
     * serializing; for example, {"gId":42} gives gardenId 42. When both keys are present, the one
     * Gson reads last wins.
     */
    @SerializedName(alternate = {"gId"}, value = "GardenId")
    private int gardenId;

    // 楼盘名
    @SerializedName(alternate = {"gName"}, value= "GardenName" )
    private String gardenName;

    // 阵地战
    private  String gByName;

    // 楼盘头图
    @SerializedName(alternate = {"gImgByFace"}, value = "ImgUrl")
    private  String imgUrl;

    // 微信分享信息
    @SerializedName(alternate = {"gShareTitle"},value = "GShareTitle")
    private  String shareTitle;

    // 上架状态
    // 3：待售 2：在售 1、4：售罄
    private int gStatus;
    // 运营端楼盘上架状态文字
    private String gStatusText;

    // 楼盘城市id
    @SerializedName("gCityId")
    private int cityId;

    // 楼盘城市
    @SerializedName("gCity")
    private String city;

    // 楼盘区域ID
    @SerializedName(alternate = {"gDistrictId"},value = "DistrictId")
    private int districtId;

    // 楼盘区域
    @SerializedName(alternate = {"gDistrict"},value = "District")
    private String district;

    // 楼盘地址
    @SerializedName(alternate = {"gAddress"},value = "GAddress")
    private String address;

    // 楼盘经度
    @SerializedName(alternate = "gAddLng", value = "GLng")
    private double GLng;

    // 楼盘纬度
    @SerializedName(alternate = "gAddLat", value = "GLat")
    private double GLat;

    // 楼盘经纬度(火星)
    private double GCJLng;
    /**
     * Neither GCJ coordinate is annotated, so each is read from a key named exactly "GCJLng" or
     * "GCJLat", and stays 0.0 when the key is missing. They are filled separately from GLng and
     * GLat.
     */
    private double GCJLat;

    // 开盘时间
    @SerializedName(alternate = {"gOpenDate"},value = "openDate")
    private String openDate;

    // 上架时间
    @SerializedName("gLaunchDate")
    private String launchDate;

    // 售楼电话
    @SerializedName("gMobile")
    private String mobile;

    // 均价
    @SerializedName(alternate = {"gRefPrice"},value = "AvgPrice")
    private double avgPrice;

    // 总价
    @SerializedName( alternate = {"gTotalPrice"}, value= "TotalPrice")
    private String totalPrice;

    // 佣金_已定义
    @SerializedName(alternate = {"gExpense"},value = "ExpAmount")
    private String expenseAmount;

    // 目标客户
    @SerializedName(alternate = {"gTargetCust"},value = "TargetCust")
    private String targetCust;

    // 开发商
    @SerializedName("gDeveloper")
    private  String developer;

    // 装修
    @SerializedName("gDecoration")
    private  int decoration;

    // 装修
    @SerializedName("gDecorationText")
    private  String decorationText;

    // 产权年限
    @SerializedName("gPropertyYear")
    private  int propertyYear;

    // 容积率
    @SerializedName("gVolume")
    private  String volume;

    // 绿化率
    @SerializedName("gGreen")
    private  String green;

    // 总户数
    @SerializedName("gHouseholdNum")
    private  int householdNum;

    // 停车位
    @SerializedName("gParkCar")
    private  String parkCar;

    // 车位比
    @SerializedName("gParkingRatio")
    private  String parkingRatio;

    // 入伙时间
    @SerializedName("gWhetherDate")
    private  String whetherDate;

    // 开盘时间
    @SerializedName("gShelfDate")
    private  String shelfDate;

    // 物业公司
    @SerializedName("gPropertyCom")
    private String  propertyCom;

    // 物业费
    @SerializedName("gPropertyCost")
    private  String propertyCost;

    // 物业地址
    @SerializedName("gProAddress")
    private String proAddress;

    // 标签
    @SerializedName("gTag")
    private String tag;

    // 卖点
    @SerializedName("gSellPoints")
    private  String sellPoints;

    // 在售面积
    @SerializedName("gAreaRange")
    private String areaRange;

    // 更新时间
    @SerializedName("gLastUpdateDate")
    private String lastUpdateDate;

    // 教育配套
    @SerializedName("gEducationSet")
    private  String educationSet;

    // 生活配套
    @SerializedName("gLifeSet")
    private  String lifeSet;

    // 交通配套
    @SerializedName("gTrafficSet")
    private  String trafficSet;

    // 入市配套
    @SerializedName("gEnterSet")
    private  String enterSet;

    // 景观配套
    @SerializedName("gScenerySet")
    private  String scenerySet;

    // 是否直报
    @SerializedName(alternate = {"gIsCooperative"},value = "GIsCooperative")
    private  int isCooperative;

    // 是否隐藏报备
    @SerializedName(alternate = {"gIsHidden"},value = "IsHiddenReport")
    private  int isHiddenReport;

    // 报备图片上
    @SerializedName("gImgExplainUp")
    private  String imgExplainUp;

    // 报备图片下
    @SerializedName("gImgExplainDown")
    private  String imgExplainDown;

    // 标签是否在角标 1角标  0标签
    @SerializedName("gTagByCorner")
    private  int tagByCorner;

    // 特价
    private  String gLeftSuperTag;

    // 特价副标签
    private   String gRightSubTag;

    // 特价说明
    private  String gSpDetail;

    // 特价图文链接
    private  String gSpImage;

    // 委托
    @SerializedName("gEntrust")
    private int entrust;

    // 委托说明
    @SerializedName("gEntrustExplain")
    private String entrustExplain;

    // 楼盘推客相关
    // 带看指引
    @SerializedName("gExplainByReport")
    private String explainByReport;

    // 带看须知
    @SerializedName("gExplainBySee")
    private String explainBySee;

    // 带看规则
    @SerializedName("gExplainByExpens")
    private String explainByExpens;

    // 带佣规则
    @SerializedName("gCommentByRule")
    private String commentByRule;

    // 累计成交
    @SerializedName("gDealNum")
    private int dealNum;

    // 销售讲点类型 1：讲点  2：打法
    @SerializedName("gSellType")
    private int sellType;

    // 销售讲点展示形式  1：弹窗  2：外链
    @SerializedName("gSellViewType")
    private int sellViewType;

    // 销售讲点为打法时为跳转URL  类型为讲点时，该项为空字符串
    @SerializedName("gSellURL")
    private String sellURL;

    // 录入类型
    @SerializedName("gProType")
    private int proType;

    // 条目收藏数
    @SerializedName("gCollectionNum")
    private int collectionNum;
    // 楼盘 收藏数
    @SerializedName("gCollectNum")
    private int collectNum;
    // 点赞
    @SerializedName("gAdmireNum")
    private int admireNum;
    // 楼盘 是否点赞
    private int isThumbsUp;

    // 额外奖励（赏金）
    private int isExtraReward;
    // 带看红包（赏金）
    private int isVisitReward;
    // 快速过单（房企）
    private int isQuickThrough;
    // 是否收藏
    private int isCollected;

    // 智慧楼盘
    private int Smart;

    // 是否有红包celue
    private int IsRedPacket;

    // 楼盘来源图片
    private String GardenSourceImage;

    // 楼盘标签
    private ArrayList<GardenTag> tagList;

    // 效果图
    private GardenImage designImg;

    // 样板间
    private GardenImage modelImg;

    // 实景图
    private GardenImage realImg;

    // 交通图
    private GardenImage trafficImg;

    // 配套图
    private GardenImage matchingImg;

    // 海报图
    private GardenImage posterImg;

    // 型录
    private GardenImage sellImg;

    // 物业类型
    @SerializedName("gPropertyType")
    private  List<Attribute> propertyType;

    // 楼栋列表
    private List<GardenRoom> houseImgList;

    // 视频列表
    private List<GardenVideo> vedioArr;

    // 优惠
    private List<GardenSale> saleList;

    // 置业顾问
    public List<GardenSale> guideList;


    /**
     * True only for the value 1; 0, a missing key or any other number gives false. Every has and
     * is helper below follows the same rule.
     */
    public boolean hasExtraReward() {
        return isExtraReward == 1;
    }

    public boolean hasVisitReward() {
        return isVisitReward == 1;
    }

    /**
     * Reads IsRedPacket, which Gson fills from a key spelled "IsRedPacket" with a capital I.
     */
    public boolean hasRedLuck() {
        return IsRedPacket == 1;
    }

    /**
     * Reads Smart, which is filled from a key spelled "Smart" with a capital S.
     */
    public boolean isSmartGarden() {
        return Smart == 1;
    }

    /**
     * Despite its name, this tests isQuickThrough, not isCooperative.
     */
    public boolean isDirectGarden() {
        return isQuickThrough == 1;
    }

    /**
     * The field and this method share the name isCooperative, which Java allows. Both
     * "GIsCooperative":1 and "gIsCooperative":1 make it return true, while a value of 2 returns
     * false.
     */
    public boolean isCooperative() {
        return isCooperative == 1;
    }

    public boolean isEntrust (){
        return entrust == 1;
    }

    /**
     * Reads the flag filled from "IsHiddenReport" or "gIsHidden".
     */
    public boolean isHiddenReport() {
        return isHiddenReport == 1;
    }

    /**
     * sellType 1 makes this true and isSellStrategy false. A value of 0 or 3 makes both helpers
     * false, so callers need their own fallback for that case.
     */
    public boolean isSellPoint() {
        return sellType == 1;
    }

    public boolean isSellStrategy() {
        return sellType == 2;
    }

    /**
     * itemType has no annotation, so Gson fills it only if the JSON has an "itemType" key;
     * otherwise it stays 0 until setItemType is called.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {

        this.itemType = itemType;
    }

    /**
     * This id is the whole of the object's identity in equals and hashCode.
     */
    public int getGardenId() {

        return gardenId;
    }

    /**
     * Changing the id changes equality and the hash code, so calling this while the object sits in
     * a HashSet or HashMap key leaves it stored under its old hash, where lookups no longer find
     * it.
     */
    public void setGardenId(int gardenId) {
        this.gardenId = gardenId;
    }

    /**
     * Filled from "GardenName" or "gName".
     */
    public String getGardenName() {
        return gardenName;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    /**
     * Filled from the key "gByName", matched in case as written.
     */
    public String getgByName() {
        return gByName;
    }

    public void setgByName(String gByName) {
        this.gByName = gByName;
    }

    /**
     * Filled from "ImgUrl" or "gImgByFace".
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Filled from "GShareTitle" or "gShareTitle".
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Returns the raw status number, with no check against the listed values; a missing key gives
     * 0.
     */
    public int getgStatus() {
        return gStatus;
    }

    public void setgStatus(int gStatus) {
        this.gStatus = gStatus;
    }


    /**
     * Paired text for gStatus, filled from "gStatusText".
     */
    public String getgStatusText() {
        return gStatusText;
    }

    public void setgStatusText(String gStatusText) {
        this.gStatusText = gStatusText;
    }

    /**
     * Reads only the key "gCityId", since this field has no alternate name.
     */
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Filled from "DistrictId" or "gDistrictId".
     */
    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    /**
     * Filled from "District" or "gDistrict".
     */
    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Filled from "GLng" or "gAddLng"; it holds 0.0 when neither key is present.
     */
    public double getGLng() {
        return GLng;
    }

    public void setGLng(double GLng) {
        this.GLng = GLng;
    }

    public double getGLat() {
        return GLat;
    }

    public void setGLat(double GLat) {
        this.GLat = GLat;
    }

    /**
     * Returns the separate GCJ longitude; it is never derived from GLng.
     */
    public double getGCJLng() {
        return GCJLng;
    }

    public void setGCJLng(double GCJLng) {
        this.GCJLng = GCJLng;
    }

    public double getGCJLat() {
        return GCJLat;
    }

    public void setGCJLat(double GCJLat) {
        this.GCJLat = GCJLat;
    }

    /**
     * Filled from "openDate" or "gOpenDate"; shelfDate is filled from "gShelfDate" and the two are
     * held separately.
     */
    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getLaunchDate() {
        return launchDate;
    }

    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stored as a double, read from "AvgPrice" or "gRefPrice", so a missing price reads as 0.0.
     */
    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Kept as a String from "ExpAmount" or "gExpense", so callers get the text exactly as the
     * server sent it.
     */
    public String getExpenseAmount() {
        return expenseAmount;
    }

    public void setExpenseAmount(String expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public String getTargetCust() {
        return targetCust;
    }

    public void setTargetCust(String targetCust) {
        this.targetCust = targetCust;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    /**
     * Numeric decoration value from "gDecoration"; its display text is held separately in
     * decorationText.
     */
    public int getDecoration() {
        return decoration;
    }

    public void setDecoration(int decoration) {
        this.decoration = decoration;
    }

    public String getDecorationText() {
        return decorationText;
    }

    public void setDecorationText(String decorationText) {
        this.decorationText = decorationText;
    }

    /**
     * An int field, so a non-numeric value under "gPropertyYear" makes Gson reject the whole
     * record instead of filling the field.
     */
    public int getPropertyYear() {
        return propertyYear;
    }

    public void setPropertyYear(int propertyYear) {
        this.propertyYear = propertyYear;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getGreen() {
        return green;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    /**
     * Filled from "gHouseholdNum", with 0 when missing.
     */
    public int getHouseholdNum() {
        return householdNum;
    }

    public void setHouseholdNum(int householdNum) {
        this.householdNum = householdNum;
    }

    public String getParkCar() {
        return parkCar;
    }

    public void setParkCar(String parkCar) {
        this.parkCar = parkCar;
    }

    public String getParkingRatio() {
        return parkingRatio;
    }

    public void setParkingRatio(String parkingRatio) {
        this.parkingRatio = parkingRatio;
    }

    public String getWhetherDate() {
        return whetherDate;
    }

    public void setWhetherDate(String whetherDate) {
        this.whetherDate = whetherDate;
    }

    public String getShelfDate() {
        return shelfDate;
    }

    public void setShelfDate(String shelfDate) {
        this.shelfDate = shelfDate;
    }

    public String getPropertyCom() {
        return propertyCom;
    }

    public void setPropertyCom(String propertyCom) {
        this.propertyCom = propertyCom;
    }

    public String getPropertyCost() {
        return propertyCost;
    }

    public void setPropertyCost(String propertyCost) {
        this.propertyCost = propertyCost;
    }

    public String getProAddress() {
        return proAddress;
    }

    public void setProAddress(String proAddress) {
        this.proAddress = proAddress;
    }

    /**
     * A single string from "gTag", kept apart from the structured tagList.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSellPoints() {
        return sellPoints;
    }

    public void setSellPoints(String sellPoints) {
        this.sellPoints = sellPoints;
    }

    public String getAreaRange() {
        return areaRange;
    }

    public void setAreaRange(String areaRange) {
        this.areaRange = areaRange;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getEducationSet() {
        return educationSet;
    }

    public void setEducationSet(String educationSet) {
        this.educationSet = educationSet;
    }

    public String getLifeSet() {
        return lifeSet;
    }

    public void setLifeSet(String lifeSet) {
        this.lifeSet = lifeSet;
    }

    public String getEnterSet() {
        return enterSet;
    }

    public void setEnterSet(String enterSet) {
        this.enterSet = enterSet;
    }

    public String getTrafficSet() {
        return trafficSet;
    }

    public void setTrafficSet(String trafficSet) {
        this.trafficSet = trafficSet;
    }

    public String getScenerySet() {
        return scenerySet;
    }

    public void setScenerySet(String scenerySet) {
        this.scenerySet = scenerySet;
    }

    public String getExplainByReport() {
        return explainByReport;
    }

    public void setExplainByReport(String explainByReport) {
        this.explainByReport = explainByReport;
    }

    public String getExplainBySee() {
        return explainBySee;
    }

    public void setExplainBySee(String explainBySee) {
        this.explainBySee = explainBySee;
    }

    public String getExplainByExpens() {
        return explainByExpens;
    }

    public void setExplainByExpens(String explainByExpens) {
        this.explainByExpens = explainByExpens;
    }

    public String getCommentByRule() {
        return commentByRule;
    }

    public void setCommentByRule(String commentByRule) {
        this.commentByRule = commentByRule;
    }

    /**
     * Raw form of the flag behind isCooperative(), for callers that need the exact number.
     */
    public int getIsCooperative() {
        return isCooperative;
    }

    public void setIsCooperative(int isCooperative) {
        this.isCooperative = isCooperative;
    }

    public int getIsHiddenReport() {
        return isHiddenReport;
    }

    public void setIsHiddenReport(int isHiddenReport) {
        this.isHiddenReport = isHiddenReport;
    }

    public String getImgExplainUp() {
        return imgExplainUp;
    }

    public void setImgExplainUp(String imgExplainUp) {
        this.imgExplainUp = imgExplainUp;
    }

    public String getImgExplainDown() {
        return imgExplainDown;
    }

    public void setImgExplainDown(String imgExplainDown) {
        this.imgExplainDown = imgExplainDown;
    }

    /**
     * Raw value from "gTagByCorner"; no boolean helper wraps it.
     */
    public int getTagByCorner() {
        return tagByCorner;
    }

    public void setTagByCorner(int tagByCorner) {
        this.tagByCorner = tagByCorner;
    }

    /**
     * Read from the key "gLeftSuperTag" as spelled, since the field has no annotation.
     */
    public String getgLeftSuperTag() {
        return gLeftSuperTag;
    }

    public void setgLeftSuperTag(String gLeftSuperTag) {
        this.gLeftSuperTag = gLeftSuperTag;
    }

    public String getgRightSubTag() {
        return gRightSubTag;
    }

    public void setgRightSubTag(String gRightSubTag) {
        this.gRightSubTag = gRightSubTag;
    }

    public String getgSpDetail() {
        return gSpDetail;
    }

    public void setgSpDetail(String gSpDetail) {
        this.gSpDetail = gSpDetail;
    }

    public String getgSpImage() {
        return gSpImage;
    }

    public void setgSpImage(String gSpImage) {
        this.gSpImage = gSpImage;
    }

    public int getDealNum() {
        return dealNum;
    }

    public void setDealNum(int dealNum) {
        this.dealNum = dealNum;
    }

    public int getEntrust() {
        return entrust;
    }

    public void setEntrust(int entrust) {
        this.entrust = entrust;
    }

    public String getEntrustExplain() {
        return entrustExplain;
    }

    public void setEntrustExplain(String entrustExplain) {
        this.entrustExplain = entrustExplain;
    }

    /**
     * Raw sellType behind isSellPoint and isSellStrategy.
     */
    public int getSellType() {
        return sellType;
    }

    public void setSellType(int sellType) {
        this.sellType = sellType;
    }

    public int getSellViewType() {
        return sellViewType;
    }

    public void setSellViewType(int sellViewType) {
        this.sellViewType = sellViewType;
    }

    /**
     * Filled from "gSellURL"; it is used alongside sellType and sellViewType.
     */
    public String getSellURL() {
        return sellURL;
    }

    public void setSellURL(String sellURL) {
        this.sellURL = sellURL;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    /**
     * Filled from "gCollectionNum", a different key from collectNum's "gCollectNum"; the two
     * counts are stored independently.
     */
    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getAdmireNum() {
        return admireNum;
    }

    public void setAdmireNum(int admireNum) {
        this.admireNum = admireNum;
    }

    /**
     * Filled from a key spelled "isThumbsUp"; no boolean helper wraps it.
     */
    public int getIsThumbsUp() {
        return isThumbsUp;
    }

    public void setIsThumbsUp(int isThumbsUp) {
        this.isThumbsUp = isThumbsUp;
    }

    public int getIsExtraReward() {
        return isExtraReward;
    }

    public void setIsExtraReward(int isExtraReward) {
        this.isExtraReward = isExtraReward;
    }

    public int getIsVisitReward() {
        return isVisitReward;
    }

    public void setIsVisitReward(int isVisitReward) {
        this.isVisitReward = isVisitReward;
    }

    public int getIsQuickThrough() {
        return isQuickThrough;
    }

    public void setIsQuickThrough(int isQuickThrough) {
        this.isQuickThrough = isQuickThrough;
    }

    /**
     * Filled from a key spelled "isCollected"; the raw int is returned unchanged.
     */
    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * Raw int behind isSmartGarden().
     */
    public int getSmart() {
        return Smart;
    }

    /**
     * The parameter differs from the field Smart only in case, so the assignment needs no this
     * prefix.
     */
    public void setSmart(int smart) {
        Smart = smart;
    }

    public int getIsRedPacket() {
        return IsRedPacket;
    }

    public void setIsRedPacket(int isRedPacket) {
        IsRedPacket = isRedPacket;
    }

    public String getGardenSourceImage() {
        return GardenSourceImage;
    }

    public void setGardenSourceImage(String gardenSourceImage) {
        GardenSourceImage = gardenSourceImage;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this entity; it is
     * null when the key is missing.
     */
    public ArrayList<GardenTag> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<GardenTag> tagList) {
        this.tagList = tagList;
    }

    /**
     * Each GardenImage field is null when its key is absent, so callers must check before reading
     * from it.
     */
    public GardenImage getDesignImg() {
        return designImg;
    }

    public void setDesignImg(GardenImage designImg) {
        this.designImg = designImg;
    }

    public GardenImage getModelImg() {
        return modelImg;
    }

    public void setModelImg(GardenImage modelImg) {
        this.modelImg = modelImg;
    }

    public GardenImage getRealImg() {
        return realImg;
    }

    public void setRealImg(GardenImage realImg) {
        this.realImg = realImg;
    }

    public GardenImage getTrafficImg() {
        return trafficImg;
    }

    public void setTrafficImg(GardenImage trafficImg) {
        this.trafficImg = trafficImg;
    }

    public GardenImage getMatchingImg() {
        return matchingImg;
    }

    public void setMatchingImg(GardenImage matchingImg) {
        this.matchingImg = matchingImg;
    }

    public GardenImage getPosterImg() {
        return posterImg;
    }

    public void setPosterImg(GardenImage posterImg) {
        this.posterImg = posterImg;
    }

    public GardenImage getSellImg() {
        return sellImg;
    }

    public void setSellImg(GardenImage sellImg) {
        this.sellImg = sellImg;
    }

    /**
     * Filled from "gPropertyType" as a list of Attribute objects.
     */
    public List<Attribute> getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(List<Attribute> propertyType) {
        this.propertyType = propertyType;
    }

    public List<GardenRoom> getHouseImgList() {
        return houseImgList;
    }

    public void setHouseImgList(List<GardenRoom> houseImgList) {
        this.houseImgList = houseImgList;
    }

    /**
     * Read from the key "vedioArr", spelled exactly as the field.
     */
    public List<GardenVideo> getVedioArr() {
        return vedioArr;
    }

    public void setVedioArr(List<GardenVideo> vedioArr) {
        this.vedioArr = vedioArr;
    }

    public List<GardenSale> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<GardenSale> saleList) {
        this.saleList = saleList;
    }

    /**
     * guideList is also public, so it can be read or replaced directly as well as through this
     * getter and its setter.
     */
    public List<GardenSale> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<GardenSale> guideList) {
        this.guideList = guideList;
    }

    /**
     * Returns false for null, true for the same reference, and otherwise compares gardenId only
     * when the argument is a GardenEntity. For example, two entities with id 42 but different
     * names are equal, and every entity whose id key was missing holds 0, so all such entities
     * equal one another.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null)
            return false;
        if(this == obj)
            return true;

        if(obj instanceof GardenEntity){
            GardenEntity model = (GardenEntity) obj;
            if(this.getGardenId() == model.getGardenId()){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning gardenId keeps the hash consistent with equals: equal ids always give equal
        // hashes, such as 42 for both records in the example above.
        return gardenId;
    }

}

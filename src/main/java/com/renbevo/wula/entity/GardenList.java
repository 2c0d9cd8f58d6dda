/*
 * Models one garden listing as a Serializable bean: raw fields from the server plus helpers that
 * turn them into display text, coloured tags and a share request. getShowTag merges property types
 * decoded from the gProType bit mask with names from tagList, up to three tags. getCommission
 * shows the amount only when the current user is authorized. getShareWehcat builds a share whose
 * completion callback reports the garden. Equality and hashing use GardenId alone, so two
 * instances with the same id count as one garden in sets, maps and list lookups.
 */
package com.renbevo.wula.entity;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.renbevo.wula.R;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.StatisticHelper;
import com.renbevo.wula.app.WuLaApplication;
import com.renbevo.wula.data.repository.BackSilentUploadRepository;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.UmengOneKeyShare;
import com.renbevo.wula.utils.UmengShareAroundProvider;
import com.renbevo.wula.widgets.TagView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GardenList implements Serializable {
    /**
     * Index i is the bit position that getHouseTypeList reads from gProType, so reordering or
     * inserting entries changes which name each bit shows.
     */
    private static final String[] HOUSE_TYPE_ARRAY = {"住宅", "别墅", "商铺", "写字楼", "公寓"};

    private String GardenId;// 楼盘ID
    private String GardenName;// 楼盘名
    private String District;  // 区域
    private String ImgUrl;// 封面图
    private String GardenSourceImage;
    private String AvgPrice;// 均价
    private String TotalPrice;
    private String ExpAmount;  //佣金
    private String GTagByBusiness;
    private String GTagByOperate;
    private int OnNew;        //是否为最新楼盘 1，0
    private String openDate;  //开盘时间
    private int HighCommission;//是否是高佣楼盘 1，0
    private int RedPacket;
    private int Smart;//智能匹配楼盘 1=是
    private int isQuickThrough;//是否开启佣金快速结佣
    private String GShareTitle;
    private String gAreaRange;
    /**
     * These GCJ coordinates and the Baidu pair GLng/GLat are stored side by side; nothing in this
     * class converts one pair into the other.
     */
    private double GCJLng;
    private double GCJLat;
    private int gEntrust;//0为未委托 1为委托给我 2为委托列表中其他楼盘

    private double GLng;  //百度坐标系
    private double GLat;  //百度坐标系

    /**
     * Source of the blue tags in getShowTag; a null list is accepted there.
     */
    private ArrayList<TagList> tagList;

    public int gTagByCorner;//运营楼盘角标类型
    public String gLeftSuperTag;//运营楼盘超级标签
    public String gRightSubTag;//运营楼盘角标标签
    public String gImgExplainDown;//运营楼盘解释图片
    public String gImgExplainUp;//运营楼盘解释图片
    public String gMobile; //运营楼盘推荐置业顾问电话

    private int IsHiddenReport;//0不报备可以看佣金, 1不报备看不了佣金,  2 楼盘深度合作需要报备

    private int IsRedPacket;
    public int isThumbsUp;//是否已点赞
    private int isVisitReward;
    private int isExtraReward;
    public int isCollected;//是否已收藏
    private int GIsCooperative;//是否合作楼盘 0否 1是

    /**
     * Bit mask decoded by getHouseTypeList against HOUSE_TYPE_ARRAY; 0 gives no property-type
     * tags.
     */
    private int gProType;

    public int saleStatus;
    public int isZXReport;
    public int isCityZXReport;

    public int getgEntrust() {
        return gEntrust;
    }

    public void setgEntrust(int gEntrust) {
        this.gEntrust = gEntrust;
    }

    public double getGCJLng() {
        return GCJLng;
    }

    public void setGCJLng(double gcjLng) {
        this.GCJLng = gcjLng;
    }

    public double getGCJLat() {
        return GCJLat;
    }

    public void setGCJLat(double gcjLat) {
        this.GCJLat = gcjLat;
    }

    public int getIsQuickThrough() {
        return isQuickThrough;
    }

    public void setIsQuickThrough(int isQuickThrough) {
        this.isQuickThrough = isQuickThrough;
    }

    public int getSmart() {
        return Smart;
    }

    /**
     * Only the exact value 1 counts; getSmart returns the raw int for any other use.
     */
    public boolean isSmartMatchGarden(){
        return Smart == 1;
    }

    public void setSmart(int smart) {
        this.Smart = smart;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    private int itemType;

    private String TargetCust;//目标客户

    public int getOnNew() {
        return OnNew;
    }

    public void setOnNew(int onNew) {
        this.OnNew = onNew;
    }

    public int getHighCommission() {
        return HighCommission;
    }

    public void setHighCommission(int highCommission) {
        this.HighCommission = highCommission;
    }

    public int getRedPacket() {
        return RedPacket;
    }

    public void setRedPacket(int redPacket) {
        this.RedPacket = redPacket;
    }

    public String getGTagByBusiness() {
        return GTagByBusiness;
    }

    public void setGTagByBusiness(String GTagByBusiness) {
        this.GTagByBusiness = GTagByBusiness;
    }

    public String getGTagByOperate() {
        return GTagByOperate;
    }

    public void setGTagByOperate(String GTagByOperate) {
        this.GTagByOperate = GTagByOperate;
    }

    public String getGardenSourceImage() {
        return GardenSourceImage;
    }

    public void setGardenSourceImage(String gardenSourceImage) {
        this.GardenSourceImage = gardenSourceImage;
    }

    public String getGShareTitle() {
        return GShareTitle;
    }

    public void setGShareTitle(String gShareTitle) {
        this.GShareTitle = gShareTitle;
    }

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

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getgProType() {
        return gProType;
    }

    public void setgProType(int gProType) {
        this.gProType = gProType;
    }

    public int getIsHiddenReport() {
        return IsHiddenReport;
    }

    public void setIsHiddenReport(int isHiddenReport) {
        this.IsHiddenReport = isHiddenReport;
    }

    public int getIsRedPacket() {
        return IsRedPacket;
    }

    public void setIsRedPacket(int isRedPacket) {
        this.IsRedPacket = isRedPacket;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getTargetCust() {
        return TargetCust;
    }

    public void setTargetCust(String targetCust) {
        TargetCust = targetCust;
    }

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

    public ArrayList<TagList> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<TagList> tagList) {
        this.tagList = tagList;
    }

    public String getGardenId() {
        return GardenId;
    }

    public void setGardenId(String gardenId) {
        GardenId = gardenId;
    }

    public String getGardenName() {
        return GardenName;
    }

    public void setGardenName(String gardenName) {
        GardenName = gardenName;
    }

    public String getAvgPrice() {
        return AvgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        AvgPrice = avgPrice;
    }

    public String getExpAmount() {
        return ExpAmount;
    }

    public void setExpAmount(String expAmount) {
        ExpAmount = expAmount;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        this.District = district;
    }

    public String getgAreaRange() {
        return gAreaRange;
    }

    public void setgAreaRange(String gAreaRange) {
        this.gAreaRange = gAreaRange;
    }

    public int getGIsCooperative() {
        return GIsCooperative;
    }

    public void setGIsCooperative(int GIsCooperative) {
        this.GIsCooperative = GIsCooperative;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPriceWithArea() {
        // For example, AvgPrice "12000" and gAreaRange "80-120" give "12000/㎡ | 80-120㎡". With an
        // empty AvgPrice the text starts with " | ", and with both empty it is the empty string.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(AvgPrice)) {
            buffer.append(AvgPrice);
            buffer.append("/㎡");
        }
        if (!TextUtils.isEmpty(gAreaRange)) {
            buffer.append(" | ");
            buffer.append(gAreaRange);
            buffer.append("㎡");
        }
        return buffer.toString();
    }

    public List<TagView.Tag> getShowTag() {
        // Property-type tags come first, in red with white text, then tagList names in blue. The
        // size check sits only in the tagList loop, which works because getHouseTypeList returns
        // at most two. For example, gProType 3 gives 住宅 and 别墅, so only the first tagList entry is
        // added before the method returns.
        List<TagView.Tag> showTag = new ArrayList<>();
        for (String houseType : getHouseTypeList()) {
            showTag.add(new TagView.Tag(houseType).setBackgroundColor(ContextCompat.getColor(WuLaApplication.getInstance(), R.color.tagHouseRed)).setTextColor(Color.WHITE));
        }
        // A null tagList is skipped and only the property-type tags are returned, so the result
        // can hold fewer than three.
        if (tagList != null) {
            for (TagList specialTag : tagList) {
                showTag.add(new TagView.Tag(specialTag.VName).setBackgroundColor(ContextCompat.getColor(WuLaApplication.getInstance(), R.color.tagHouseBlue)).setTextColor(ContextCompat.getColor(WuLaApplication.getInstance(), R.color.tagHouseBlueText)));
                if (showTag.size() == 3) {
                    return showTag;
                }
            }
        }
        return showTag;
    }

    // 按 gProType 的位取出物业类型，最多两个
    public List<String> getHouseTypeList() {
        List<String> houseTypeList = new ArrayList<>();
        for (int i = 0; i < HOUSE_TYPE_ARRAY.length; i++) {
            // Bit i selects HOUSE_TYPE_ARRAY[i], so gProType 5 (binary 101) gives 住宅 then 商铺. Bits
            // from 5 upward are never read because the loop stops at the array length.
            if ((gProType >> i & 1) != 0) {
                houseTypeList.add(HOUSE_TYPE_ARRAY[i]);
            }
            // Checked after each bit, so with gProType 7 the loop breaks after 住宅 and 别墅 and never
            // examines bit 2.
            if (houseTypeList.size() == 2) {
                break;
            }
        }
        return houseTypeList;
    }

    public String getCommission() {
        // Authorization is checked before ExpAmount is read, so an unauthorized user never sees an
        // amount even when one is set. For an authorized user, null and empty both show 待定.
        if (UserLiveData.getInstance().isUserAuth()) {
            return TextUtils.isEmpty(ExpAmount) ? "待定" : ExpAmount;
        } else {
            return "暂无权限查看";
        }
    }

    /**
     * Public-field holder for a tag id, name and two side values; getShowTag reads the separate
     * TagList type, not this class.
     */
    public static class TagListBean {

        public String VId;
        public String VName;
        public String VLeft;
        public String VRight;
    }

    public UmengOneKeyShare.UMBuilder getShareWehcat(SHARE_MEDIA mMedia) {
        // Both URL and path are built from GardenId and the logged-in user's shop id, so the same
        // garden is shared differently for each user.
        String url = UmengOneKeyShare.getUrlGarden(getGardenId(), UserLiveData.getInstance().getShopId());
        String path = UmengOneKeyShare.getPathGarden(getGardenId(), UserLiveData.getInstance().getShopId());
        // The description removes every 市 from the stored city name and joins the rest to District
        // with a hyphen. For example, 杭州市 and 西湖区 become 杭州-西湖区 before getGardenDesc formats them.
        return new UmengOneKeyShare.UMBuilder()
                .setShareMin(true)
                .setUrl(url)
                .setPath(path)
                .setImg(getImgUrl(), R.mipmap.app_logo)
                .setTitle(UmengOneKeyShare.getGardenTitle(getGardenName(), getGShareTitle()))
                .setDesc(UmengOneKeyShare.getGardenDesc(LocalStorage.getInstance().getCityName().replace("市", "") + "-" + getDistrict()))
                .setOneMedia(mMedia)
                .setCallback(new UmengShareAroundProvider() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, String otherData) {
                        // GardenList.this is needed because inside this anonymous callback, this
                        // refers to the provider. The callback runs only after a completed share:
                        // it reports the garden id for upload and records a statistic under the
                        // fixed code "12" with the converted platform.
                        BackSilentUploadRepository.getInstance().shareGarden(GardenList.this.getGardenId());
                        StatisticHelper.insert("12", GardenList.this.getGardenId(), UmengOneKeyShare.convertShareMedia(share_media));
                    }
                });
    }

    /**
     * 判断楼盘相同
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null){
            return false;
        }
        //是同一个对象
        if (this == obj){
            return true;
        }
        GardenList anotherGarden = null;
        //判断是GardenList的同类
        if (obj instanceof GardenList){
           anotherGarden = (GardenList)obj;
        }else {
            return false;
        }
        // Only GardenId is compared; hashCode must keep using the same field, or hash-based
        // collections will miss equal gardens.
        return this.getGardenId().equals(anotherGarden.getGardenId());

    }

    @Override
    public int hashCode() {
        // A null GardenId hashes to 0; this uses the same single field as equals, as the hash
        // contract requires.
        return GardenId == null ? 0 : GardenId.hashCode();
    }
}

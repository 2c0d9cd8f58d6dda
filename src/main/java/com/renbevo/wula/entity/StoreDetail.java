/*
 * Holds the details of one shop. It keeps ids, introduction and notice text, dates, owner fields,
 * the audit state, the style, face and background images, visit counts, the unread message count
 * and a mobile number. Each field is a private int or String behind a plain getter and setter, so
 * the class is Serializable with no other types involved. Dates and UserAId stay as strings and
 * are not parsed here.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class StoreDetail implements Serializable {


    /**
     * SSId : 0
     * IntroduceBykeeper :
     * ShopNotice :
     * UserAId : 1031
     * Audit : 0
     * UserRealName :
     * StyleIndex : 0
     * Style :
     * ImgFace :
     * VisitNum : 200
     * TotalVistNum : 7
     * UnReadMsgCount : 0
     * BgImg : /Areas/Vendor/Images/SystemUpImg/bk-flight.jpg
     * BgImgPath : /Areas/Vendor/Images/SystemUpImg/bk-fresh.jpg
     * inage : 0
     */

    private int SSId;
    private String IntroduceBykeeper;
    private String ShopNotice;
    private String CreateDate;
    private String LastUpdateDate;
    /**
     * A String even though the sample value 1031 is numeric, so compare it with equals, not ==.
     */
    private String UserAId;
    private String UserAName;
    private int Audit;   //审核状态
    private String UserRealName;
    /**
     * StyleIndex and Style are stored independently, and setting one does not update the other.
     */
    private int StyleIndex;  //店铺样式
    private String Style;
    private String ImgFace;
    /**
     * VisitNum and TotalVistNum are separate counters. Nothing here keeps them in step, and in the
     * sample VisitNum is the larger.
     */
    private int VisitNum;
    private int TotalVistNum; //累计访问量
    /**
     * An int, so an object that never had this set reads 0, the same as a real zero count.
     */
    private int UnReadMsgCount;
    /**
     * BgImg and BgImgPath are two separate paths. In the sample they point at different
     * server-relative files.
     */
    private String BgImg;
    private String BgImgPath;
    private String mobile;
    private int inage;

    public int getInage() {
        return inage;
    }

    /**
     * Each setter here gives its parameter the field's own name, so this. is required. A bare
     * inage = inage would assign the parameter to itself and leave the field unchanged.
     */
    public void setInage(int inage) {
        this.inage = inage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserAName() {
        return UserAName;
    }

    public void setUserAName(String UserAName) {
        this.UserAName = UserAName;
    }

    public int getUnReadMsgCount() {
        return UnReadMsgCount;
    }

    public void setUnReadMsgCount(int UnReadMsgCount) {
        this.UnReadMsgCount = UnReadMsgCount;
    }

    public String getBgImg() {
        return BgImg;
    }

    public void setBgImg(String BgImg) {
        this.BgImg = BgImg;
    }

    public String getBgImgPath() {
        return BgImgPath;
    }

    public void setBgImgPath(String BgImgPath) {
        this.BgImgPath = BgImgPath;
    }

    public int getAudit() {
        return Audit;
    }

    public void setAudit(int Audit) {
        this.Audit = Audit;
    }

    public int getSSId() {
        return SSId;
    }

    public void setSSId(int SSId) {
        this.SSId = SSId;
    }

    public String getIntroduceBykeeper() {
        return IntroduceBykeeper;
    }

    public void setIntroduceBykeeper(String IntroduceBykeeper) {
        this.IntroduceBykeeper = IntroduceBykeeper;
    }

    public String getShopNotice() {
        return ShopNotice;
    }

    public void setShopNotice(String ShopNotice) {
        this.ShopNotice = ShopNotice;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getLastUpdateDate() {
        return LastUpdateDate;
    }

    public void setLastUpdateDate(String LastUpdateDate) {
        this.LastUpdateDate = LastUpdateDate;
    }

    public String getUserAId() {
        return UserAId;
    }

    public void setUserAId(String UserAId) {
        this.UserAId = UserAId;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String UserRealName) {
        this.UserRealName = UserRealName;
    }

    public int getStyleIndex() {
        return StyleIndex;
    }

    public void setStyleIndex(int StyleIndex) {
        this.StyleIndex = StyleIndex;
    }

    public String getStyle() {
        return Style;
    }

    public void setStyle(String Style) {
        this.Style = Style;
    }

    public String getImgFace() {
        return ImgFace;
    }

    public void setImgFace(String ImgFace) {
        this.ImgFace = ImgFace;
    }

    public int getVisitNum() {
        return VisitNum;
    }

    public void setVisitNum(int VisitNum) {
        this.VisitNum = VisitNum;
    }

    public int getTotalVistNum() {
        return TotalVistNum;
    }

    public void setTotalVistNum(int TotalVistNum) {
        this.TotalVistNum = TotalVistNum;
    }

}

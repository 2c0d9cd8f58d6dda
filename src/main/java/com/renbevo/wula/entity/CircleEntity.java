/*
 * Holds one circle post as plain fields with getters and setters, plus a few helpers that read
 * those fields for display. Two flags are ints compared against 1: ciIsShare marks a relayed post
 * and ciIsThumbsUp marks a liked one. getContentWithShare and isShareContent both read ciIsShare.
 * doCircleLike writes ciIsThumbsUp and adjusts csThumbsUpNum in the same call, so the like flag
 * and the like count change together.
 */
package com.renbevo.wula.entity;

import java.util.List;

/**
 * 圈子消息
 */
public class CircleEntity {

    private int ciID;
    private String ciName;
    private int ciCreater;
    private String ciDate;
    private String ciContext;
    private String ciAddress;
    private int ciType;
    private int ciIsThumbsUp;
    private int csThumbsUpNum;
    private int csCommentNum;
    private int csRelayNum;
    /**
     * Garden entries and image strings attached to the post; both stay null until their setters
     * run, and the setters keep the given list reference.
     */
    private List<HouseDetails> gardenArr;
    private List<String> imgArr;
    private String ciUaCompany;
    private String ciUaImgFace;

    private int ciIsShare;//是否转发 1表示转发内容
    private String ciShareWord;//转发人评论内容
    public String getCiUaImgFace() {
        return ciUaImgFace;
    }

    public void setCiUaImgFace(String ciUaImgFace) {
        this.ciUaImgFace = ciUaImgFace;
    }
    public String getCiUaCompany() {
        return ciUaCompany;
    }

    public void setCiUaCompany(String ciUaCompany) {
        this.ciUaCompany = ciUaCompany;
    }

    public int getCiID() {
        return ciID;
    }

    public void setCiID(int ciID) {
        this.ciID = ciID;
    }

    public String getCiName() {
        return ciName;
    }

    public void setCiName(String ciName) {
        this.ciName = ciName;
    }

    public int getCiCreater() {
        return ciCreater;
    }

    public void setCiCreater(int ciCreater) {
        this.ciCreater = ciCreater;
    }

    public String getCiDate() {
        return ciDate;
    }

    public void setCiDate(String ciDate) {
        this.ciDate = ciDate;
    }

    public String getCiContext() {
        return ciContext;
    }

    public void setCiContext(String ciContext) {
        this.ciContext = ciContext;
    }

    public String getCiAddress() {
        return ciAddress;
    }

    public void setCiAddress(String ciAddress) {
        this.ciAddress = ciAddress;
    }

    public int getCiType() {
        return ciType;
    }

    public void setCiType(int ciType) {
        this.ciType = ciType;
    }

    public int getCiIsShare() {
        return ciIsShare;
    }

    public void setCiIsShare(int ciIsShare) {
        this.ciIsShare = ciIsShare;
    }

    public String getCiShareWord() {
        return ciShareWord;
    }

    public void setCiShareWord(String ciShareWord) {
        this.ciShareWord = ciShareWord;
    }

    public int getCiIsThumbsUp() {
        return ciIsThumbsUp;
    }

    public void setCiIsThumbsUp(int ciIsThumbsUp) {
        this.ciIsThumbsUp = ciIsThumbsUp;
    }

    public int getCsThumbsUpNum() {
        return csThumbsUpNum;
    }

    public void setCsThumbsUpNum(int csThumbsUpNum) {
        this.csThumbsUpNum = csThumbsUpNum;
    }

    public int getCsCommentNum() {
        return csCommentNum;
    }

    public void setCsCommentNum(int csCommentNum) {
        this.csCommentNum = csCommentNum;
    }

    public int getCsRelayNum() {
        return csRelayNum;
    }

    public void setCsRelayNum(int csRelayNum) {
        this.csRelayNum = csRelayNum;
    }

    public List<HouseDetails> getGardenArr() {
        return gardenArr;
    }

    public void setGardenArr(List<HouseDetails> gardenArr) {
        this.gardenArr = gardenArr;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }

    /**
     * Builds the shown text. For a relayed post (ciIsShare == 1), the relayer's words come first,
     * then a newline and "//" before the original content, so word "nice" and content "hi" give
     * "nice\n//hi". Any other ciIsShare value returns ciContext alone. A null part is concatenated
     * as the text "null".
     */
    public String getContentWithShare() {
        String content = "";
        if (ciIsShare == 1){//转发的内容
            content = ciShareWord + "\n//" + ciContext;
        }else{
            content = ciContext;
        }
        return content;
    }

    /**
     * True only when ciCreater equals the given user id.
     */
    public boolean isSelf(int uaId) { //是不是自己的数据
        boolean self = false;
        if (ciCreater == uaId){
            self = true;
        }
        return self;
    }

    public boolean isShareContent() {
        boolean share = false;
        if (ciIsShare == 1){//转发的内容
            share = true;
        }
        return share;
    }

    /**
     * True only when ciIsThumbsUp is exactly 1.
     */
    public boolean isCircleLike() {
        boolean like = false;
        if (ciIsThumbsUp == 1){//点过赞
            like = true;
        }
        return like;
    }
    /**
     * Stores isUp as the like flag and moves the count by one. A value of 0 means unlike and
     * lowers csThumbsUpNum, but not below 0, so a count of 0 stays 0. Any non-zero value raises
     * it, so count 5 with isUp 1 becomes 6. The previous flag is not consulted, so each call moves
     * the count.
     */
    public void doCircleLike(int isUp) {
        this.ciIsThumbsUp = isUp;
        if (isUp == 0 && csThumbsUpNum > 0) { //0表示取消点赞
            this.csThumbsUpNum = --csThumbsUpNum;
        }else if (isUp != 0) {
            this.csThumbsUpNum = ++csThumbsUpNum;
        }
    }
}

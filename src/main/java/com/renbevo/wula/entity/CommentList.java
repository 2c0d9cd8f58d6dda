/*
 * Plain bean for one comment: text, ids, date, good and bad counts, author name and face, an
 * anonymity flag and five float scores. The content and user-name getters never return null,
 * because they swap null or empty for an empty string through TextUtils.isEmpty, so callers can
 * use their results directly. Every other getter returns the stored value as is, null included.
 */
package com.renbevo.wula.entity;

import android.text.TextUtils;

public class CommentList {
    private String content;
    private int commentId;
    private String createDate;
    private int good;
    private int bad;
    private String userName;
    private String imgFace;
    /**
     * Stored as an int; no value is interpreted in this class.
     */
    private int isAnonymous;
    /**
     * Five separate float scores, each 0.0 until set.
     */
    private float points1;
    private float points2;
    private float points3;
    private float points4;
    private float points5;

    /**
     * TextUtils.isEmpty is true for null and for length 0, so both give ""; any other text, even
     * whitespace, is returned unchanged.
     */
    public String getContent() {
        return !TextUtils.isEmpty(content)?content:"";
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public String getUserName() {
        return !TextUtils.isEmpty(userName)?userName: "";
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Unlike name and content, this getter may return null.
     */
    public String getImgFace() {
        return imgFace;
    }

    public void setImgFace(String imgFace) {
        this.imgFace = imgFace;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public float getPoints1() {
        return points1;
    }

    public void setPoints1(float points1) {
        this.points1 = points1;
    }

    public float getPoints2() {
        return points2;
    }

    public void setPoints2(float points2) {
        this.points2 = points2;
    }

    public float getPoints3() {
        return points3;
    }

    public void setPoints3(float points3) {
        this.points3 = points3;
    }

    public float getPoints4() {
        return points4;
    }

    public void setPoints4(float points4) {
        this.points4 = points4;
    }

    public float getPoints5() {
        return points5;
    }

    public void setPoints5(float points5) {
        this.points5 = points5;
    }
}

/*
 * Plain bean for one message tied to a circle post, with ids, the sender's name and face image,
 * text, a type code and a date string. Every field is private and reached only through a matching
 * getter and setter that store or return the value unchanged. Nothing is validated, so cmiType can
 * hold codes beyond those noted beside it.
 */
package com.renbevo.wula.entity;

public class CircleMessageEntity {

    private int cmiId;
    private int cmiCIId;
    private int cmiUaId;
    private String cmiName;
    private String cmiUaImgFace;
    private String cmiContext;
    private int cmiType; // 0表示评论，1表示转发,2表示赞
    /**
     * Date kept as a string as received; no parsing or format is enforced here.
     */
    private String cmiCrDate;

    public int getCmiId() {
        return cmiId;
    }

    public void setCmiId(int cmiId) {
        this.cmiId = cmiId;
    }

    public int getCmiCIId() {
        return cmiCIId;
    }

    public void setCmiCIId(int cmiCIId) {
        this.cmiCIId = cmiCIId;
    }

    public String getCmiContext() {
        return cmiContext;
    }

    public void setCmiContext(String cmiContext) {
        this.cmiContext = cmiContext;
    }

    public String getCmiCrDate() {
        return cmiCrDate;
    }

    public void setCmiCrDate(String cmiCrDate) {
        this.cmiCrDate = cmiCrDate;
    }

    public String getCmiName() {
        return cmiName;
    }

    public void setCmiName(String cmiName) {
        this.cmiName = cmiName;
    }

    public int getCmiType() {
        return cmiType;
    }

    public void setCmiType(int cmiType) {
        this.cmiType = cmiType;
    }

    public int getCmiUaId() {
        return cmiUaId;
    }

    public void setCmiUaId(int cmiUaId) {
        this.cmiUaId = cmiUaId;
    }

    public String getCmiUaImgFace() {
        return cmiUaImgFace;
    }

    public void setCmiUaImgFace(String cmiUaImgFace) {
        this.cmiUaImgFace = cmiUaImgFace;
    }
}

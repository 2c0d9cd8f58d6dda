/*
 * Plain bean for one list item with an id, image, title, a content-type code and an extra string
 * value, each behind a getter and setter that store values unchanged.
 */
package com.renbevo.wula.entity;

public class ClassRoomEntity {

    private String fId;
    private String fImg;
    private String fTitle;
    private int fContentType;
    public String getfId() {
        return fId;
    }
    public void setfId(String fId) {
        this.fId = fId;

    }
    public String getfImg() {
        return fImg;
    }
    public void setfImg(String fImg) {
        this.fImg = fImg;
    }
    public String getfTitle() {
        return fTitle;
    }
    public void setfTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    /**
     * Content-type code; only the value 2 has a meaning noted here, and it is tied to fCTypeValue
     * below.
     */
    public int getfContentType() {
        return fContentType;
    }
    public void setfContentType(int fContentType) {
        this.fContentType = fContentType;
    }

    private String fCTypeValue;  //当content_type为 2 时候 的跳转地址
    public String getfCTypeValue() {
        return fCTypeValue;
    }
    public void setfCTypeValue(String fCTypeValue) {
        this.fCTypeValue = fCTypeValue;

    }

}

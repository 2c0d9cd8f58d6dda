/*
 * Holds one event record for Gson: a user id, an id string, a time string and free-text values,
 * plus an Owner tag. When Gson is built to honour @Expose, only annotated fields are read and
 * written, which leaves out Recordes_id and Random3.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.Expose;

public class EventBean {
    @Expose
    private int Userid;
    @Expose
    private String Owner = "android";

    public EventBean() {
    }

    /**
     * Sets every field except Owner, which keeps its initial value.
     */
    public EventBean(int recordes_id, String rpId, int userid, String toTime, String random1, String random2,
                     String random3) {
        Recordes_id = recordes_id;
        RpId = rpId;
        Userid = userid;
        ToTime = toTime;
        Random1 = random1;
        Random2 = random2;
        Random3 = random3;
    }

    private int Recordes_id;//楼盘编号
    @Expose
    private String RpId;//楼盘（方案）编号
    @Expose
    private String ToTime;//进出访问时间/成交佣金时间
    @Expose
    private String Random1;//期望成交价/成交价
    @Expose
    private String Random2;//其他描述
    private String Random3;

    public int getRecordes_id() {
        return Recordes_id;
    }

    public void setRecordes_id(int recordes_id) {
        Recordes_id = recordes_id;
    }

    public String getRpId() {
        return RpId;
    }

    public void setRpId(String rpId) {
        RpId = rpId;
    }

    public int getUserid() {
        return Userid;
    }

    public void setUserid(int userid) {
        Userid = userid;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }

    public String getRandom1() {
        return Random1;
    }

    public void setRandom1(String random1) {
        Random1 = random1;
    }

    public String getRandom2() {
        return Random2;
    }

    public void setRandom2(String random2) {
        Random2 = random2;
    }
}

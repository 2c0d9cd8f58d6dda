/*
 * Serializable demand form record holding both option lists and chosen values. Option lists for
 * build types, rooms and areas use CustDetail.CustTypeBean entries with an int checked flag, while
 * resultBuildList, resultRoomList and resultAreaList hold plain strings beside them. House room,
 * hall and bathroom each pair a chosen string with an AttributeBean list. Some fields are public
 * and also have getters and setters, so they can be read or changed either way. Every accessor
 * stores or returns the reference unchanged, with no copying, defaults or checks.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;
import java.util.List;

public class DemandResultEntity implements Serializable {

    /**
     * Public and also exposed through getAreaList and setAreaList; writes through either path
     * reach the same field.
     */
    public List<CustDetail.CustTypeBean> areaList;
    /**
     * Budget bounds are ints that default to 0; no check keeps budgetBegin at or below budgetEnd.
     */
    public int budgetBegin;
    public int budgetEnd;
    public List<CustDetail.CustTypeBean> buildList;
    private String contactTime;
    /**
     * List of County items; since County.toString returns its name, printing an entry shows that
     * name.
     */
    private List<County> countyList;
    private String family;
    private String gardenId;
    private String gardenName;
    /**
     * Private list fields whose getters return the stored list itself, so changes made through a
     * returned list show up in this entity.
     */
    private List<AttributeBean> gardenPropertyList;
    private String guideCounty;
    private List<GardenList> guideGardenList;
    /**
     * Chosen house values are kept as strings beside the matching AttributeBean lists; nothing
     * here keeps the two in step.
     */
    private String houseBathroom;
    private List<AttributeBean> houseBathroomList;
    private String houseHall;
    private List<AttributeBean> houseHallList;
    private String houseRoom;
    private List<AttributeBean> houseRoomList;
    private String liveCounty;
    /**
     * Area bounds are public ints that default to 0, with getters and setters that add no checks.
     */
    public int needBeginArea;
    /**
     * City name and city id are both strings, set independently; nothing ties one to the other.
     */
    public String needCity;
    public String needCityId;
    public int needEndArea;
    private String otherContact;
    public String remark;
    /**
     * String lists that sit beside the CustTypeBean option lists; this class does not derive one
     * from the other.
     */
    public List<String> resultAreaList;
    public List<String> resultBuildList;
    public List<String> resultRoomList;
    public List<CustDetail.CustTypeBean> roomList;
    public String showInfo;
    private String workCounty;

    public String getGardenId() {
        return gardenId;
    }

    public void setGardenId(String gardenId) {
        this.gardenId = gardenId;
    }

    public String getGardenName() {
        return gardenName;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    public String getGuideCounty() {
        return guideCounty;
    }

    public void setGuideCounty(String guideCounty) {
        this.guideCounty = guideCounty;
    }

    public String getLiveCounty() {
        return liveCounty;
    }

    public void setLiveCounty(String liveCounty) {
        this.liveCounty = liveCounty;
    }

    /**
     * Returns the stored GardenList list as is, or null until it is set.
     */
    public List<GardenList> getGuideGardenList() {
        return guideGardenList;
    }

    public void setGuideGardenList(List<GardenList> guideGardenList) {
        this.guideGardenList = guideGardenList;
    }

    public List<AttributeBean> getGardenPropertyList() {
        return gardenPropertyList;
    }

    public void setGardenPropertyList(List<AttributeBean> gardenPropertyList) {
        this.gardenPropertyList = gardenPropertyList;
    }

    public List<AttributeBean> getHouseRoomList() {
        return houseRoomList;
    }

    public void setHouseRoomList(List<AttributeBean> houseRoomList) {
        this.houseRoomList = houseRoomList;
    }

    public List<AttributeBean> getHouseHallList() {
        return houseHallList;
    }

    public void setHouseHallList(List<AttributeBean> houseHallList) {
        this.houseHallList = houseHallList;
    }

    public List<AttributeBean> getHouseBathroomList() {
        return houseBathroomList;
    }

    public void setHouseBathroomList(List<AttributeBean> houseBathroomList) {
        this.houseBathroomList = houseBathroomList;
    }

    /**
     * Returns the same list instance that setCountyList stored, or null.
     */
    public List<County> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<County> countyList) {
        this.countyList = countyList;
    }

    public String getHouseRoom() {
        return houseRoom;
    }

    public void setHouseRoom(String houseRoom) {
        this.houseRoom = houseRoom;
    }

    /**
     * Build option list accessors; setBuildList replaces the reference rather than merging
     * entries.
     */
    public List<CustDetail.CustTypeBean> getBuildList() {
        return buildList;
    }

    public void setBuildList(List<CustDetail.CustTypeBean> buildList) {
        this.buildList = buildList;
    }

    /**
     * Result list accessors store and return the given list; passing null clears it.
     */
    public List<String> getResultBuildList() {
        return resultBuildList;
    }

    public void setResultBuildList(List<String> resultBuildList) {
        this.resultBuildList = resultBuildList;
    }

    public List<CustDetail.CustTypeBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<CustDetail.CustTypeBean> roomList) {
        this.roomList = roomList;
    }

    public List<String> getResultRoomList() {
        return resultRoomList;
    }

    public void setResultRoomList(List<String> resultRoomList) {
        this.resultRoomList = resultRoomList;
    }

    public List<CustDetail.CustTypeBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<CustDetail.CustTypeBean> areaList) {
        this.areaList = areaList;
    }

    public List<String> getResultAreaList() {
        return resultAreaList;
    }

    public void setResultAreaList(List<String> resultAreaList) {
        this.resultAreaList = resultAreaList;
    }

    public String getNeedCity() {
        return needCity;
    }

    public void setNeedCity(String needCity) {
        this.needCity = needCity;
    }

    public String getNeedCityId() {
        return needCityId;
    }

    public void setNeedCityId(String needCityId) {
        this.needCityId = needCityId;
    }

    /**
     * Area and budget getters return the public int fields; a value of 0 cannot be told apart from
     * one never set.
     */
    public int getNeedBeginArea() {
        return needBeginArea;
    }

    public void setNeedBeginArea(int needBeginArea) {
        this.needBeginArea = needBeginArea;
    }

    public int getNeedEndArea() {
        return needEndArea;
    }

    public void setNeedEndArea(int needEndArea) {
        this.needEndArea = needEndArea;
    }

    public int getBudgetBegin() {
        return budgetBegin;
    }

    public void setBudgetBegin(int budgetBegin) {
        this.budgetBegin = budgetBegin;
    }

    public int getBudgetEnd() {
        return budgetEnd;
    }

    public void setBudgetEnd(int budgetEnd) {
        this.budgetEnd = budgetEnd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Text fields with plain accessors; each returns null until set.
     */
    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getContactTime() {
        return contactTime;
    }

    public void setContactTime(String contactTime) {
        this.contactTime = contactTime;
    }

    public String getOtherContact() {
        return otherContact;
    }

    public void setOtherContact(String otherContact) {
        this.otherContact = otherContact;
    }

    public String getWorkCounty() {
        return workCounty;
    }

    public void setWorkCounty(String workCounty) {
        this.workCounty = workCounty;
    }

    public String getHouseHall() {
        return houseHall;
    }

    public void setHouseHall(String houseHall) {
        this.houseHall = houseHall;
    }

    public String getHouseBathroom() {
        return houseBathroom;
    }

    public void setHouseBathroom(String houseBathroom) {
        this.houseBathroom = houseBathroom;
    }
}

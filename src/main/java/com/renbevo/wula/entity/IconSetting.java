/*
 * Describes one home-screen icon entry: server-side id, name, custom image, order, visibility and
 * function type, plus a local drawable resource id. The only constructor builds a locally defined
 * entry marked as shown (siType 1) and custom (siFunType 0), leaving siId and siOrder at 0. Every
 * field has a setter, so later data can overwrite these values. MainIconSetting carries a list of
 * these entries.
 */
package com.renbevo.wula.entity;

public class IconSetting {
    private int siId;//主键
    private String siName;//图标名称
    private String siImg;//自定义图标名称
    private int siOrder;//排序号

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    private int iconRes;//图标资源id
    private int siType;//主页图标类型(显示|隐藏)(0:隐藏,1:显示)
    private int siFunType;//功能类型(0:自定义,1:系统导航)
    private String siTypeValue;//type值;功能类型为系统导航时特定判断


    /**
     * There is no no-argument constructor. If Gson creates an instance, it allocates the object
     * without running this constructor, so parsed entries get siType 0 and siFunType 0 unless the
     * JSON supplies them.
     */
    public IconSetting(int iconRes, String siName, String siTypeValue){
        this.iconRes = iconRes;
        this.siName = siName;
        this.siType = 1;
        this.siFunType = 0;
        this.siTypeValue = siTypeValue;
    }
    public int getSiId() {
        return siId;
    }

    public void setSiId(int siId) {
        this.siId = siId;
    }

    public String getSiName() {
        return siName;
    }

    public void setSiName(String siName) {
        this.siName = siName;
    }

    public int getSiOrder() {
        return siOrder;
    }

    public void setSiOrder(int siOrder) {
        this.siOrder = siOrder;
    }

    public int getSiType() {
        return siType;
    }

    public void setSiType(int siType) {
        this.siType = siType;
    }

    public int getSiFunType() {
        return siFunType;
    }

    public void setSiFunType(int siFunType) {
        this.siFunType = siFunType;
    }

    public String getSiTypeValue() {
        return siTypeValue;
    }

    public void setSiTypeValue(String siTypeValue) {
        this.siTypeValue = siTypeValue;
    }

    public String getSiImg() {
        return siImg;
    }

    public void setSiImg(String img) {
        this.siImg = img;
    }
}

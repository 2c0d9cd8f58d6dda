/*
 * Response carrying a background colour string, a path and a list of GardenOnline items.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class GardenOnlineEntity extends BaseResponse {
    private String olBackColor;
    private String olGPath;

    public String getOlBackColor() {
        return olBackColor;
    }

    public void setOlBackColor(String olBackColor) {
        this.olBackColor = olBackColor;
    }

    public String getOlGPath() {
        return olGPath;
    }

    public void setOlGPath(String olGPath) {
        this.olGPath = olGPath;
    }

    /**
     * The accessors are named gardenList while the field is onlineGList, so code that maps by
     * field name sees onlineGList.
     */
    private List<GardenOnline> onlineGList;

    public List<GardenOnline> getGardenList() {
        return onlineGList;
    }

    public void setGardenList(List<GardenOnline> onlineGardens) {
        this.onlineGList = onlineGardens;
    }
}

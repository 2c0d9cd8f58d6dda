/*
 * Map screen callbacks that place markers at several levels, namely MapArList areas, MapCoList
 * entries, gardens, and houses with a resource URL, and that show a popup for one HouseDetails.
 */
package com.renbevo.wula.mvp.view.house;

import com.renbevo.wula.base.BaseView;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.entity.MapArList;
import com.renbevo.wula.entity.MapCoList;
import com.renbevo.wula.entity.MapGList;

import java.util.ArrayList;

public interface HouseMapView extends BaseView {

    void setMapMarkerCity(ArrayList<MapArList> data);

    void setMapMarker(ArrayList<MapCoList> data);

    void setMapMarkerGarden(ArrayList<GardenList> data);

    /**
     * The resUrl String is passed with the MapGList entries for the house-level markers.
     */
    void setMapMarkerHouse(String resUrl, ArrayList<MapGList> data);

    void showPopup(HouseDetails data);
}

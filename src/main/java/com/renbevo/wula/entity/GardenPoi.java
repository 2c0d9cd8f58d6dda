/*
 * Carries a garden's longitude, latitude and five text fields between Android components as a
 * Parcelable. writeToParcel writes the two doubles first and then the five strings. The Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order.
 */
package com.renbevo.wula.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GardenPoi implements Parcelable {

    /**
     * Primitive doubles start at 0.0, and that value is parcelled like any other coordinate; no
     * separate marker shows an unset location.
     */
    private double gardenLng;
    private double gardenLat;

    public double getGardenLng() {
        return gardenLng;
    }

    public void setGardenLng(double gardenLng) {
        this.gardenLng = gardenLng;
    }

    public double getGardenLat() {
        return gardenLat;
    }

    public void setGardenLat(double gardenLat) {
        this.gardenLat = gardenLat;
    }

    private String educationSet;

    public String getEducationSet() {
        return educationSet;
    }

    public void setEducationSet(String educationSet) {
        this.educationSet = educationSet;
    }

    public String getLifeSet() {
        return lifeSet;
    }

    public void setLifeSet(String lifeSet) {
        this.lifeSet = lifeSet;
    }

    public String getEnterSet() {
        return enterSet;
    }

    public void setEnterSet(String enterSet) {
        this.enterSet = enterSet;
    }

    public String getTrafficSet() {
        return trafficSet;
    }

    public void setTrafficSet(String trafficSet) {
        this.trafficSet = trafficSet;
    }

    public String getScenerySet() {
        return scenerySet;
    }

    public void setScenerySet(String scenerySet) {
        this.scenerySet = scenerySet;
    }

    /**
     * Declaring these after their accessors has no effect on parcelling; only the write and read
     * order below defines the layout.
     */
    private String lifeSet;
    private String enterSet;
    private String trafficSet;
    private String scenerySet;

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors; only doubles and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value must be read back with the matching type at the same position. A readString
        // where a double was written would misalign every later field.
        dest.writeDouble(this.gardenLng);
        dest.writeDouble(this.gardenLat);
        dest.writeString(this.educationSet);
        dest.writeString(this.lifeSet);
        dest.writeString(this.enterSet);
        dest.writeString(this.trafficSet);
        dest.writeString(this.scenerySet);
    }

    public GardenPoi() {
    }

    protected GardenPoi(Parcel in) {
        this.gardenLng = in.readDouble();
        this.gardenLat = in.readDouble();
        this.educationSet = in.readString();
        this.lifeSet = in.readString();
        this.enterSet = in.readString();
        this.trafficSet = in.readString();
        this.scenerySet = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR to rebuild instances, and newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<GardenPoi> CREATOR = new Creator<GardenPoi>() {
        @Override
        public GardenPoi createFromParcel(Parcel source) {
            return new GardenPoi(source);
        }

        @Override
        public GardenPoi[] newArray(int size) {
            return new GardenPoi[size];
        }
    };
}

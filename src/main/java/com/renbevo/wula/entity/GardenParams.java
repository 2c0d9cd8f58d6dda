/*
 * Holds nine descriptive text fields of a garden and passes them between Android components as a
 * Parcelable. writeToParcel writes the strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order.
 */
package com.renbevo.wula.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GardenParams implements Parcelable {
    private String decorationText;
    private String propertyType;
    private String propertyCost;
    private String developer;
    private String propertyCom;
    private String volume;
    private String green;
    private String propertyYear;
    private String parkCar;

    /**
     * Leaves all nine fields null until setters run; null values are parcelled and read back as
     * null.
     */
    public GardenParams() {
    }

    public String getDecorationText() {
        return decorationText;
    }

    public void setDecorationText(String decorationText) {
        this.decorationText = decorationText;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getPropertyCost() {
        return propertyCost;
    }

    public void setPropertyCost(String propertyCost) {
        this.propertyCost = propertyCost;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getPropertyCom() {
        return propertyCom;
    }

    public void setPropertyCom(String propertyCom) {
        this.propertyCom = propertyCom;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getGreen() {
        return green;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public String getPropertyYear() {
        return propertyYear;
    }

    public void setPropertyYear(String propertyYear) {
        this.propertyYear = propertyYear;
    }

    public String getParkCar() {
        return parkCar;
    }

    public void setParkCar(String parkCar) {
        this.parkCar = parkCar;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written, so the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence must match GardenParams(Parcel) one for one. Parcelled strings carry no
        // names, so adding or moving a field on only one side shifts every later value into the
        // wrong field.
        dest.writeString(this.decorationText);
        dest.writeString(this.propertyType);
        dest.writeString(this.propertyCost);
        dest.writeString(this.developer);
        dest.writeString(this.propertyCom);
        dest.writeString(this.volume);
        dest.writeString(this.green);
        dest.writeString(this.propertyYear);
        dest.writeString(this.parkCar);
    }

    /**
     * Reached through CREATOR; its nine reads mirror the nine writes above.
     */
    protected GardenParams(Parcel in) {
        this.decorationText = in.readString();
        this.propertyType = in.readString();
        this.propertyCost = in.readString();
        this.developer = in.readString();
        this.propertyCom = in.readString();
        this.volume = in.readString();
        this.green = in.readString();
        this.propertyYear = in.readString();
        this.parkCar = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Creator<GardenParams> CREATOR = new Creator<GardenParams>() {
        @Override
        public GardenParams createFromParcel(Parcel source) {
            return new GardenParams(source);
        }

        @Override
        public GardenParams[] newArray(int size) {
            return new GardenParams[size];
        }
    };
}

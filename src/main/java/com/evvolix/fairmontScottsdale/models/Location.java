/*
 * Gson model of one location in the "locations" list of DataLocations, with id, destination id,
 * name, image, category, slug, phone, alt text and room key. Being Serializable lets it pass
 * through Java serialization, and distanceAway is the only field with a setter.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location implements Serializable {
    @SerializedName("locationid")
    @Expose
    private long locationid;
    @SerializedName("fk_wfp_destinationid")
    @Expose
    private long fkWfpDestinationid;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("alt")
    @Expose
    private String alt;
    @SerializedName("room_key")
    @Expose
    private String roomKey;
    @SerializedName("name")
    @Expose
    private String name;
    private double distanceAway;

    public double getDistanceAway() {
        return distanceAway;
    }

    public void setDistanceAway(double distanceAway) {
        this.distanceAway = distanceAway;
    }

    public String getLocation() {
        return location;
    }

    public long getLocationid() {
        return locationid;
    }

    public String getImage() {
        return image;
    }

    public String getCategory() {
        return category;
    }

    public String getPhone() {
        return phone;
    }

    public String getAlt() {
        return alt;
    }

    public long getFkWfpDestinationid() {
        return fkWfpDestinationid;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public String getRoomKey() {
        return roomKey;
    }
}

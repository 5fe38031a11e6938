/*
 * Gson model of a destination point with its x and y position, floor and building numbers, name,
 * description, category, and flags for waypoint, kiosk, visibility and alternate names. The JSON
 * keys mix capitalized and lower-case spellings, so each @SerializedName must match the source
 * exactly. Being Serializable lets instances pass through Java serialization.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Destination implements Serializable {
    @SerializedName("BuildingID")
    @Expose
    private int buildingID;
    @SerializedName("ParentType")
    @Expose
    private String parentType;
    @SerializedName("Category")
    @Expose
    private String category;
    /**
     * The boolean flags read as false and the ints as 0 when their keys are absent, so a missing
     * FloorNumber looks like floor 0.
     */
    @SerializedName("isWayPoint")
    @Expose
    private boolean isWayPoint;
    @SerializedName("IsAltDestName")
    @Expose
    private boolean isAltDestName;
    @SerializedName("visible")
    @Expose
    private boolean visible;
    @SerializedName("IsKiosk")
    @Expose
    private boolean isKiosk;
    @SerializedName("FloorNumber")
    @Expose
    private int floorNumber;
    /**
     * x and y are doubles, unlike the float fields of Coords.
     */
    @SerializedName("x")
    @Expose
    private double x;
    @SerializedName("y")
    @Expose
    private double y;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("Description")
    @Expose
    private String description;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public String getName() {
        return name;
    }

    public boolean isWayPoint() {
        return isWayPoint;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isKiosk() {
        return isKiosk;
    }

    public String getParentType() {
        return parentType;
    }

    public int getBuildingID() {
        return buildingID;
    }

    public int getFloorNumber() {
        return floorNumber;
    }

    public boolean isAltDestName() {
        return isAltDestName;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }
}

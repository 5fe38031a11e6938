/*
 * Gson model for one entry of a JSON "beacons" array, read into DataBeacons. It has only read
 * accessors, and being Serializable lets instances pass through Java serialization.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Beacon implements Serializable {
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("mapid")
    @Expose
    private long mapid;
    /**
     * selected is an int, so a 0 value and a missing key both read as 0.
     */
    @SerializedName("selected")
    @Expose
    private int selected;
    @SerializedName("slug")
    @Expose
    private String slug;

    public int getSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }

    public long getMapid() {
        return mapid;
    }

    public String getSlug() {
        return slug;
    }
}

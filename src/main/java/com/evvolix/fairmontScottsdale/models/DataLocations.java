/*
 * Gson wrapper for a location list under "locations" plus an image_url object parsed into
 * ImageUrl; both stay null when their key is absent.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataLocations {

    @SerializedName("locations")
    @Expose
    private ArrayList<Location> locations = null;
    @SerializedName("image_url")
    @Expose
    private ImageUrl imageUrl;

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

}

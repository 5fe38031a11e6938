/*
 * Gson model of the image_url object found in DataLocations and DataLocationMember, holding three
 * strings keyed locations, promotions and maps; each is null when its key is absent.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUrl {
    @SerializedName("locations")
    @Expose
    private String locations;
    @SerializedName("promotions")
    @Expose
    private String promotions;
    @SerializedName("maps")
    @Expose
    private String maps;

    public String getLocations() {
        return locations;
    }

    public String getMaps() {
        return maps;
    }

    public String getPromotions() {
        return promotions;
    }
}

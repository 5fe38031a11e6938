package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one header image file name, joined to the image base URL by the caller.
 */
public class Image {
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}

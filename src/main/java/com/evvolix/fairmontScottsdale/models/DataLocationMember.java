/*
 * Gson model for a single location record with its map, room key, category, nested arrays of
 * details, links and images, and an image_url object. It shares the locationid,
 * fk_wfp_destinationid, location, category and room_key keys with Location, but also carries the
 * map fields and nested collections. Every member has only a getter.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataLocationMember {

    @SerializedName("locationid")
    @Expose
    private long locationid;
    @SerializedName("fk_wfp_destinationid")
    @Expose
    private long fkWfpDestinationid;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("map")
    @Expose
    private String map;
    @SerializedName("mapslug")
    @Expose
    private String mapslug;
    @SerializedName("room_key")
    @Expose
    private String roomKey;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("mapimage")
    @Expose
    private String mapimage;
    /**
     * details, links and images start null and stay null when their key is absent, so callers
     * check before iterating. An empty JSON array gives an empty list.
     */
    @SerializedName("details")
    @Expose
    private ArrayList<Detail> details = null;
    @SerializedName("links")
    @Expose
    private ArrayList<Link> links = null;
    @SerializedName("images")
    @Expose
    private ArrayList<Image> images = null;
    /**
     * image_url is parsed into an ImageUrl object rather than a string.
     */
    @SerializedName("image_url")
    @Expose
    private ImageUrl imageUrl;


    public String getLocation() {
        return location;
    }

    public long getLocationid() {
        return locationid;
    }

    public String getMapimage() {
        return mapimage;
    }

    public ArrayList<Detail> getDetails() {
        return details;
    }

    public ArrayList<Link> getLinks() {
        return links;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public String getCategory() {
        return category;
    }

    public long getFkWfpDestinationid() {
        return fkWfpDestinationid;
    }

    public String getMap() {
        return map;
    }

    public String getMapslug() {
        return mapslug;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }
}

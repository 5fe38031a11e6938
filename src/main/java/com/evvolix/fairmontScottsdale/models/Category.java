/*
 * Gson model for one entry of the "categories" array read into DataCategories, exposing name, id,
 * rank, icon and slug through getters.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("category")
    @Expose
    private String category;
    /**
     * categoryid and rank are boxed Integers, so an absent key leaves null, and unboxing that in a
     * comparison throws NullPointerException.
     */
    @SerializedName("categoryid")
    @Expose
    private Integer categoryid;
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("slug")
    @Expose
    private String slug;

    public String getCategory() {
        return category;
    }

    public Integer getCategoryid() {
        return categoryid;
    }

    public Integer getRank() {
        return rank;
    }

    public String getIcon() {
        return icon;
    }

    public String getSlug() {
        return slug;
    }
}

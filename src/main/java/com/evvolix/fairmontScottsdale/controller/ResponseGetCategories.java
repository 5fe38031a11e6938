/*
 * Gson model of the categories reply, with success, message and data. Keys absent from the JSON
 * leave their fields at the Java defaults, false for success and null for the others.
 */
package com.evvolix.fairmontScottsdale.controller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvolix.fairmontScottsdale.models.DataCategories;

public class ResponseGetCategories {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataCategories data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataCategories getDataCategory() {
        return data;
    }
}

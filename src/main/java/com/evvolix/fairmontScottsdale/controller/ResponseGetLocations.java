/*
 * Gson model of the locations reply: success, message and data, each read from the JSON key of the
 * same name. A missing key leaves its field at the Java default, false or null.
 */
package com.evvolix.fairmontScottsdale.controller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvolix.fairmontScottsdale.models.DataLocations;

public class ResponseGetLocations {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataLocations data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataLocations getDataLocation() {
        return data;
    }
}

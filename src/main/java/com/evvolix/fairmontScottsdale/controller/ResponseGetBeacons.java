/*
 * Gson model of the floors reply, holding a success flag, a message and the data object. Keys
 * missing from the JSON leave success false and the other two null.
 */
package com.evvolix.fairmontScottsdale.controller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvolix.fairmontScottsdale.models.DataBeacons;

public class ResponseGetBeacons {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataBeacons data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBeacons getDataBeacons() {
        return data;
    }
}

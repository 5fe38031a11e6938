/*
 * Gson model of one location's reply, fetched by slug, holding a success flag and its data. An
 * absent key leaves success false or data null.
 */
package com.evvolix.fairmontScottsdale.controller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvolix.fairmontScottsdale.models.DataLocationMember;

public class ResponseGetLocationMember {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("data")
    @Expose
    private DataLocationMember data;

    public boolean getSuccess() {
        return success;
    }

    public DataLocationMember getData() {
        return data;
    }
}

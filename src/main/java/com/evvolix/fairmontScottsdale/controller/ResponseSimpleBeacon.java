package com.evvolix.fairmontScottsdale.controller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvolix.fairmontScottsdale.models.DataBeacon;

/**
 * One beacon record; getDataBeacon is null when the venue does not know the beacon.
 */
public class ResponseSimpleBeacon {
    @SerializedName("data")
    @Expose
    private DataBeacon data;

    public DataBeacon getDataBeacon() {
        return data;
    }
}

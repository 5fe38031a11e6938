/*
 * Gson wrapper whose "beacons" array fills a list of Beacon; the list stays null when the key is
 * absent.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataBeacons {
    @SerializedName("beacons")
    @Expose
    private ArrayList<Beacon> beacons = null;

    public ArrayList<Beacon> getBeacons() {
        return beacons;
    }
}

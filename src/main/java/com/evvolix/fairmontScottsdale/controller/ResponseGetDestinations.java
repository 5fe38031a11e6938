/*
 * Gson model of the destinations reply. getDestinations is null, not an empty list, when the reply
 * has no destinations key.
 */
package com.evvolix.fairmontScottsdale.controller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evvolix.fairmontScottsdale.models.Destination;

import java.util.ArrayList;

public class ResponseGetDestinations {
    @SerializedName("destinations")
    @Expose
    private ArrayList<Destination> destinations;

    public ArrayList<Destination> getDestinations() {
        return destinations;
    }
}

/*
 * Read-only holder of one floor's map image: building id, floor number and name, URL and map type.
 * No constructor or setter assigns them, so values come only from reflection-based
 * deserialization.
 */
package com.evvolix.fairmontScottsdale.models;

import java.io.Serializable;

public class MapImageUrl implements Serializable {
    private long BuildingId;
    private int FloorNumber;
    private String FloorName;
    private String Url;
    private String MapType;

    public String getMapType() {
        return MapType;
    }

    public long getBuildingId() {
        return BuildingId;
    }

    public int getFloorNumber() {
        return FloorNumber;
    }

    public String getUrl() {
        return Url;
    }

    public String getFloorName() {
        return FloorName;
    }
}

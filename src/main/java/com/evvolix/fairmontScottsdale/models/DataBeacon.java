/*
 * Gson model for one placed beacon: identifiers, placement coordinates, map and property ids,
 * signal settings and install data, each exposed by a getter. getFloor is the only method with
 * logic, and it turns fk_mapid into a floor index through a fixed table, so adding a map means
 * adding its id to that switch. Primitive fields read as 0 when their JSON key is absent, and
 * String fields read as null.
 */
package com.evvolix.fairmontScottsdale.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataBeacon {
    @SerializedName("fk_propertyid")
    @Expose
    private long fk_propertyid;
    @SerializedName("beacon_id")
    @Expose
    private String beacon_id;
    /**
     * placement_x and placement_y are doubles, while latitude and longitude below are strings that
     * callers must parse before any arithmetic.
     */
    @SerializedName("placement_y")
    @Expose
    private double placement_y;
    @SerializedName("placement_x")
    @Expose
    private double placement_x;
    @SerializedName("fk_mapid")
    @Expose
    private long fk_mapid;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * placed and active are ints, so a 0/1 flag in the JSON is read as is, and a missing key also
     * gives 0.
     */
    @SerializedName("placed")
    @Expose
    private int placed;
    @SerializedName("friendly_name")
    @Expose
    private String friendly_name;
    @SerializedName("accuracy")
    @Expose
    private String accuracy;
    /**
     * rssi, accuracy, major and minor are kept as strings, so comparing them numerically needs a
     * parse first, since "9" sorts after "10" as text.
     */
    @SerializedName("rssi")
    @Expose
    private String rssi;
    @SerializedName("major")
    @Expose
    private String major;
    @SerializedName("minor")
    @Expose
    private String minor;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("active")
    @Expose
    private int active;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    /**
     * battery_level is the only int among these readings, and an absent key reads as 0.
     */
    @SerializedName("battery_level")
    @Expose
    private int battery_level;
    @SerializedName("install_date")
    @Expose
    private String install_date;
    @SerializedName("proximity")
    @Expose
    private String proximity;
    /**
     * rssi_exit and rssi_entry are strings like rssi and need the same parsing.
     */
    @SerializedName("rssi_exit")
    @Expose
    private String rssi_exit;
    @SerializedName("default_start")
    @Expose
    private String default_start;
    @SerializedName("rssi_entry")
    @Expose
    private String rssi_entry;
    @SerializedName("placement_image")
    @Expose
    private String placement_image;
    @SerializedName("placement_description")
    @Expose
    private String placement_description;
    /**
     * modified, created and install_date are raw strings, with no date parsing here.
     */
    @SerializedName("modified")
    @Expose
    private String modified;

    public String getMajor() {
        return major;
    }

    public String getMinor() {
        return minor;
    }

    public int getActive() {
        return active;
    }

    public String getPlacement_image() {
        return placement_image;
    }

    public String getRssi_entry() {
        return rssi_entry;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCreated() {
        return created;
    }

    public String getInstall_date() {
        return install_date;
    }

    public int getBattery_level() {
        return battery_level;
    }

    public long getFk_propertyid() {
        return fk_propertyid;
    }

    public long getFk_mapid() {
        return fk_mapid;
    }

    public String getFriendly_name() {
        return friendly_name;
    }

    public double getPlacement_x() {
        return placement_x;
    }

    public double getPlacement_y() {
        return placement_y;
    }

    public String getBeacon_id() {
        return beacon_id;
    }

    public int getPlaced() {
        return placed;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getName() {
        return name;
    }

    public String getRssi() {
        return rssi;
    }

    public String getDefault_start() {
        return default_start;
    }

    public String getRssi_exit() {
        return rssi_exit;
    }

    public String getModified() {
        return modified;
    }

    public String getProximity() {
        return proximity;
    }

    public String getPlacement_description() {
        return placement_description;
    }

    // Maps the beacon's map id to its floor number; unknown maps are floor 0.
    public int getFloor() {
        // The long id is narrowed to int before switching, since a switch cannot take a long. Ids
        // up to 2147483647 keep their value, and larger ones keep only their low 32 bits, so
        // 4294967380 (2^32 + 84) would land on case 84 and give -2.
        switch ((int) this.fk_mapid) {
            // Several map ids share a floor: 35, 100, 107, 124 and 171 all give 1. Floors 20 to 33
            // each have a single id, with 190 giving 20 and 203 giving 33.
            case 84:
                return -2;
            case 36:
            case 45:
                return -1;
            // These four ids return 0 just as an unlisted id does, so a 0 result cannot tell a
            // known map from an unknown one.
            case 34:
            case 101:
            case 108:
            case 123:
                return 0;
            case 35:
            case 100:
            case 107:
            case 124:
            case 171:
                return 1;
            case 33:
            case 103:
            case 109:
            case 122:
            case 204:
                return 2;
            case 37:
            case 102:
            case 110:
            case 135:
            case 205:
                return 3;
            case 47:
            case 51:
            case 111:
            case 125:
            case 174:
                return 4;
            case 70:
            case 104:
            case 112:
            case 128:
            case 176:
                return 5;
            case 67:
            case 105:
            case 113:
            case 129:
            case 175:
                return 6;
            case 66:
            case 114:
            case 130:
            case 177:
                return 7;
            case 69:
            case 116:
            case 131:
            case 178:
                return 8;
            case 56:
            case 115:
            case 132:
            case 179:
                return 9;
            case 57:
            case 117:
            case 133:
            case 180:
                return 10;
            case 49:
            case 118:
            case 134:
            case 181:
                return 11;
            case 58:
            case 106:
            case 182:
                return 12;
            case 59:
            case 183:
                return 13;
            case 79:
            case 184:
                return 14;
            case 80:
            case 185:
                return 15;
            case 81:
            case 187:
                return 16;
            case 82:
            case 186:
                return 17;
            case 88:
            case 188:
                return 18;
            case 89:
            case 189:
                return 19;
            case 190:
                return 20;
            case 191:
                return 21;
            case 192:
                return 22;
            case 193:
                return 23;
            case 194:
                return 24;
            case 195:
                return 25;
            case 196:
                return 26;
            case 197:
                return 27;
            case 198:
                return 28;
            case 199:
                return 29;
            case 200:
                return 30;
            case 201:
                return 31;
            case 202:
                return 32;
            case 203:
                return 33;
        }
        // Reached by any id not listed, including a missing fk_mapid, which reads as 0. For
        // example, 999 gives 0.
        return 0;
    }
}

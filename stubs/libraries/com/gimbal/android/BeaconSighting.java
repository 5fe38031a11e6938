/*
 * Stand-in for the Gimbal beacon SDK: one sighting of a beacon with its signal strength.
 */
package com.gimbal.android;

public class BeaconSighting {
    private final Beacon beacon;
    private final int rssi;

    public BeaconSighting(Beacon beacon, int rssi) {
        this.beacon = beacon;
        this.rssi = rssi;
    }

    public Beacon getBeacon() {
        return beacon;
    }

    public Integer getRSSI() {
        return rssi;
    }
}

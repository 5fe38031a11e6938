/*
 * Stand-in for the Gimbal beacon SDK: one sighting of a beacon.
 */
package com.gimbal.android;

public class BeaconSighting {
    private final Beacon beacon;

    public BeaconSighting(Beacon beacon) {
        this.beacon = beacon;
    }

    public Beacon getBeacon() {
        return beacon;
    }
}

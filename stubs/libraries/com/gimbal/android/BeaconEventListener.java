/*
 * Stand-in for the Gimbal beacon SDK: receives the sightings a BeaconManager reports.
 */
package com.gimbal.android;

public abstract class BeaconEventListener {
    public void onBeaconSighting(BeaconSighting sighting) {
    }
}

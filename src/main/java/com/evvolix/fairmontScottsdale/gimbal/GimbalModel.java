package com.evvolix.fairmontScottsdale.gimbal;

import com.gimbal.android.BeaconSighting;

/**
 * Holds the latest beacon sighting for the whole process. Null until a beacon is seen.
 */
public class GimbalModel {
    private static GimbalModel instance;
    private BeaconSighting beaconSighting;

    public static synchronized GimbalModel getInstance() {
        if (instance == null) instance = new GimbalModel();
        return instance;
    }

    public BeaconSighting getBeaconSighting() {
        return beaconSighting;
    }

    public void setBeaconSighting(BeaconSighting beaconSighting) {
        this.beaconSighting = beaconSighting;
    }

    public String getBeaconId() {
        return beaconSighting == null ? null : beaconSighting.getBeacon().getIdentifier();
    }
}

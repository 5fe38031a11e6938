/*
 * Stand-in for the Gimbal beacon SDK. No radio is scanned here: the host side (a test, or the
 * start command) brings a beacon into range with reportSighting, and every listening manager of
 * a started SDK passes the sighting to its listeners, as the device's SDK would.
 */
package com.gimbal.android;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeaconManager {
    private static final List<BeaconManager> listening = new CopyOnWriteArrayList<>();
    private final List<BeaconEventListener> listeners = new ArrayList<>();

    public void addListener(BeaconEventListener listener) {
        listeners.add(listener);
    }

    public void startListening() {
        if (!listening.contains(this)) listening.add(this);
    }

    public void stopListening() {
        listening.remove(this);
    }

    /** Host side: the device has seen this beacon. */
    public static void reportSighting(String beaconIdentifier) {
        if (!Gimbal.isStarted()) return;
        BeaconSighting sighting = new BeaconSighting(new Beacon(beaconIdentifier));
        for (BeaconManager manager : listening) {
            for (BeaconEventListener listener : manager.listeners) {
                listener.onBeaconSighting(sighting);
            }
        }
    }
}

/*
 * Keeps one process-wide wrapper around the Gimbal SDK. init creates it once with the Application.
 * onCreate sets the API key, registers a sighting listener and starts listening, and onTerminate
 * stops the listening and the SDK.
 */
package com.evvolix.fairmontScottsdale.gimbal;

import android.app.Application;

import com.evvolix.fairmontScottsdale.AppConfig;
import com.evvolix.fairmontScottsdale.AppController;
import com.gimbal.android.BeaconEventListener;
import com.gimbal.android.BeaconManager;
import com.gimbal.android.BeaconSighting;
import com.gimbal.android.Gimbal;

/**
 * Starts and stops the beacon SDK. Every sighting becomes the current one in GimbalModel and in
 * AppController.nearestBeaconSighting.
 */
public class GimbalIntegration {
    private static GimbalIntegration instance;
    private final Application application;
    private BeaconManager beaconManager;

    private GimbalIntegration(Application application) {
        this.application = application;
    }

    /**
     * Later calls return the first instance and ignore their argument.
     */
    public static synchronized GimbalIntegration init(Application application) {
        if (instance == null) instance = new GimbalIntegration(application);
        return instance;
    }

    public void onCreate() {
        // The key is set before any manager is made or the SDK is started.
        Gimbal.setApiKey(application, AppConfig.GIMBAL_API_KEY);
        beaconManager = new BeaconManager();
        beaconManager.addListener(new BeaconEventListener() {
            @Override
            public void onBeaconSighting(BeaconSighting sighting) {
                GimbalModel.getInstance().setBeaconSighting(sighting);
                AppController.nearestBeaconSighting = sighting;
            }
        });
        beaconManager.startListening();
        Gimbal.start();
    }

    public void onTerminate() {
        // beaconManager is null when onCreate never ran, yet Gimbal.stop is still called.
        if (beaconManager != null) beaconManager.stopListening();
        Gimbal.stop();
    }
}

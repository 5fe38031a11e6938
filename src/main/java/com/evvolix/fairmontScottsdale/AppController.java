/*
 * Custom Application class that starts app-wide services and holds shared state in public static
 * fields that any class can read or replace. Its onCreate runs once per process, before any
 * activity. It calls the superclass first, then gets the Firebase Analytics instance, starts the
 * beacon integration and registers the FontAwesome icon set.
 */
package com.evvolix.fairmontScottsdale;

import android.app.Application;

import com.gimbal.android.BeaconSighting;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvolix.fairmontScottsdale.gimbal.GimbalIntegration;
import com.evvolix.fairmontScottsdale.models.Beacon;
import com.evvolix.fairmontScottsdale.models.Category;
import com.evvolix.fairmontScottsdale.models.DataPath;
import com.evvolix.fairmontScottsdale.models.Destination;
import com.evvolix.fairmontScottsdale.models.Location;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import java.util.ArrayList;

public class AppController extends Application {

    /**
     * Static fields last as long as the process and are shared by every screen; within this class
     * only mFirebaseAnalytics is assigned.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    public static Location detailLocation;
    public static ArrayList<Category> categories;
    public static ArrayList<Location> locations;
    public static ArrayList<MapImageUrl> mapImageUrls;

    public static ArrayList<Beacon> beacons;
    public static ArrayList<DataPath> routePath;
    public static BeaconSighting nearestBeaconSighting;
    public static String locationImageBaseUrl;
    public static ArrayList<Destination> destinations;

    /**
     * Runs once per process: analytics, the beacon SDK and the icon font.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        GimbalIntegration.init(this).onCreate();
        // Registering this module lets IconTextView text such as "{fa-globe}", which the adapters
        // use, show as an icon.
        Iconify.with(new FontAwesomeModule());
    }
}

/*
 * Answers questions over the lists cached in AppController: it counts and finds locations by
 * category, name or slug, finds destinations by name or by distance from a beacon, and finds a
 * floor's map image. Each look-up scans its list in order and returns the first match, so among
 * duplicates the earliest entry wins. It also asks for the fine-location permission.
 */
package com.evvolix.fairmontScottsdale.utility;

import android.Manifest;
import android.app.Activity;

import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.models.DataBeacon;
import com.evvolix.fairmontScottsdale.models.Destination;
import com.evvolix.fairmontScottsdale.models.Location;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;
import com.github.jksiezni.permissive.Permissive;
import com.github.jksiezni.permissive.PermissionsGrantedListener;
import com.github.jksiezni.permissive.PermissionsRefusedListener;

/**
 * Look-ups over the venue data that AppController holds. Names and slugs match ignoring case;
 * a look-up that finds nothing returns null (0 for a count or a floor).
 */
public class MWCUtils {
    private static MWCUtils instance;

    public static synchronized MWCUtils getInstance() {
        if (instance == null) instance = new MWCUtils();
        return instance;
    }

    public void check_permissions(Activity activity, PermissionsGrantedListener grantedListener, PermissionsRefusedListener refusedListener) {
        // Permissive reports the outcome for ACCESS_FINE_LOCATION to grantedListener or to
        // refusedListener.
        new Permissive.Request(Manifest.permission.ACCESS_FINE_LOCATION)
                .whenPermissionsGranted(grantedListener)
                .whenPermissionsRefused(refusedListener)
                .execute(activity);
    }

    public int getLocationCountInCategory(String category) {
        int count = 0;
        for (Location location : AppController.locations) {
            // category is the receiver of equalsIgnoreCase, so it must not be null, and a location
            // whose category is null counts as no match. Example: categories Dining, dining and
            // Spa give 2 for dining.
            if (category.equalsIgnoreCase(location.getCategory())) count++;
        }
        return count;
    }

    public Destination getDestination(String name) {
        for (Destination destination : AppController.destinations) {
            if (destination.getName().equalsIgnoreCase(name)) return destination;
        }
        return null;
    }

    public int getFloorNumByLocationName(String name) {
        Destination destination = getDestination(name);
        // A missing destination and a destination on floor 0 both give 0.
        return destination == null ? 0 : destination.getFloorNumber();
    }

    /**
     * The first destination on the floor whose distance from the beacon's placement is within
     * range.
     */
    public Destination getDestinationByDataBeacon(DataBeacon dataBeacon, int floorNumber, int range) {
        for (Destination destination : AppController.destinations) {
            // Distance is the straight line in the coordinates' own units. Example: a beacon at
            // (100, 200) and a destination at (130, 240) give hypot(30, 40) = 50, which matches
            // for range 50 because the test is inclusive. The first match in list order wins, not
            // the nearest.
            if (destination.getFloorNumber() == floorNumber
                    && Math.hypot(destination.getX() - dataBeacon.getPlacement_x(), destination.getY() - dataBeacon.getPlacement_y()) <= range) {
                return destination;
            }
        }
        return null;
    }

    public MapImageUrl getMapImageUrlByFloorNumber(int floorNumber) {
        for (MapImageUrl mapImageUrl : AppController.mapImageUrls) {
            if (mapImageUrl.getFloorNumber() == floorNumber) return mapImageUrl;
        }
        return null;
    }

    /**
     * The display name of the location called placeId, or placeId itself when no location has
     * that name.
     */
    public String getStringLocationByName(String placeId) {
        for (Location location : AppController.locations) {
            // placeId is the receiver of equalsIgnoreCase, so it must not be null.
            if (placeId.equalsIgnoreCase(location.getName())) return location.getLocation();
        }
        return placeId;
    }

    public Location getLocationBySlug(String slug) {
        for (Location location : AppController.locations) {
            if (slug.equalsIgnoreCase(location.getSlug())) return location;
        }
        return null;
    }
}

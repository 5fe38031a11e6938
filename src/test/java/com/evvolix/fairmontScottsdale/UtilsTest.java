/*
 * Tests the MWCUtils look-ups over the data a launch loads: counting locations in a category, and
 * finding destinations, floors, locations and map URLs by name, slug or floor number. It also
 * tests finding a destination near a beacon's placement on a given floor. Each test launches first
 * so that AppController's lists are filled.
 */
package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evvolix.fairmontScottsdale.models.DataBeacon;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;
import com.google.gson.Gson;

import org.junit.Test;

/** The look-ups over the venue data that the screens rest on. */
public class UtilsTest extends AppTest {
    private final MWCUtils utils = MWCUtils.getInstance();

    private static DataBeacon beaconAt(double x, double y) {
        // Builds a beacon by parsing JSON with Gson, setting only placement_x and placement_y.
        return new Gson().fromJson("{\"placement_x\":" + x + ",\"placement_y\":" + y + "}", DataBeacon.class);
    }

    @Test
    public void namesAndSlugsMatchIgnoringCaseAndMissesGiveNothing() {
        seenFirstRun();
        launch();
        // Names and slugs match ignoring case. A miss gives 0, null or, for
        // getStringLocationByName, the input unchanged, as "120,40" shows.
        assertEquals(2, utils.getLocationCountInCategory("DINING"));
        assertEquals(0, utils.getLocationCountInCategory("Pools"));
        assertEquals(2, utils.getDestination("spa").getFloorNumber());
        assertNull(utils.getDestination("Pool"));
        assertEquals(3, utils.getFloorNumByLocationName("room 302"));
        assertEquals(0, utils.getFloorNumByLocationName("Pool"));
        assertEquals("Room 301", utils.getLocationBySlug("ROOM-301").getLocation());
        assertNull(utils.getLocationBySlug("room-999"));
        assertEquals("Steak House", utils.getStringLocationByName("steak house"));
        assertEquals("120,40", utils.getStringLocationByName("120,40"));
        assertEquals("/maps/floor-3.png", utils.getMapImageUrlByFloorNumber(3).getUrl());
        assertNull(utils.getMapImageUrlByFloorNumber(4));
    }

    @Test
    public void beaconRangeSearchStaysOnItsFloorAndWithinRange() {
        seenFirstRun();
        launch();
        // From (70,70) on floor 1, Main Lobby is found with a last argument of 15 but not 14. Spa,
        // at (80,80), is found only when floor 2 is asked, even with 0.
        assertNull(utils.getDestinationByDataBeacon(beaconAt(70, 70), 1, 14));
        assertEquals("Main Lobby", utils.getDestinationByDataBeacon(beaconAt(70, 70), 1, 15).getName());
        assertNull("Spa is at (80,80) on floor 2", utils.getDestinationByDataBeacon(beaconAt(80, 80), 1, 15));
        assertEquals("Spa", utils.getDestinationByDataBeacon(beaconAt(80, 80), 2, 0).getName());
    }
}

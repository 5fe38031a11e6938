package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvolix.fairmontScottsdale.views.activities.MainActivity;
import com.evvolix.fairmontScottsdale.views.fragments.NavigateFragment;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void splashLoadsVenueDataThenOpensNavigate() {
        seenFirstRun();
        MainActivity main = launch();

        assertEquals(5, AppController.categories.size());
        assertEquals(10, AppController.locations.size());
        assertEquals(3, AppController.beacons.size());
        assertEquals(10, AppController.destinations.size());
        assertEquals(3, AppController.mapImageUrls.size());
        assertEquals("http://api.maps.example/images/locations", AppController.locationImageBaseUrl);
        assertTrue(AppController.mFirebaseAnalytics != null);
        await(() -> shown(main, NavigateFragment.class) != null);
    }
}

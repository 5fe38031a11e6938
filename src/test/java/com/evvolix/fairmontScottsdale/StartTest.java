/*
 * Tests the splash start-up: the chain of loads that fills AppController and then opens Navigate,
 * and the toast and halt when the network is down or any one load answers an error. It also tests
 * the location permission request with its retry and exit, the restart after a full grant, and the
 * app-level analytics and beacon wiring through GimbalModel. Tests that break the server switch it
 * back in a finally block, so a failed wait does not leave later tests offline.
 */
package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evvolix.fairmontScottsdale.gimbal.GimbalModel;
import com.evvolix.fairmontScottsdale.views.activities.MainActivity;
import com.evvolix.fairmontScottsdale.views.activities.SplashActivity;
import com.evvolix.fairmontScottsdale.views.fragments.NavigateFragment;
import com.gimbal.android.Gimbal;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The load chain, the permissions, the app's start-up. */
public class StartTest extends AppTest {

    @Test
    public void splashLoadsVenueDataThenOpensNavigate() {
        seenFirstRun();
        MainActivity main = launch();

        // A full load fills every list that AppController holds, including the base URL for
        // location images, before Navigate is shown.
        assertEquals(5, AppController.categories.size());
        assertEquals(10, AppController.locations.size());
        assertEquals(3, AppController.beacons.size());
        assertEquals(10, AppController.destinations.size());
        assertEquals(3, AppController.mapImageUrls.size());
        assertEquals("http://api.maps.example/images/locations", AppController.locationImageBaseUrl);
        await(() -> shown(main, NavigateFragment.class) != null);
    }

    @Test
    public void failedCallShowsToastAndStops() {
        // The server goes offline before the splash is built, so the first call already fails.
        server.setOffline(true);
        try {
            grantPermissions();
            Robolectric.buildActivity(SplashActivity.class).setup();
            await(() -> "Please check internet connection!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.setOffline(false);
        }
        // categories stays null, so a failed first call stores nothing, and no further activity is
        // started.
        assertNull(AppController.categories);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void serverErrorOnAnyLoadShowsToastAndStops() {
        grantPermissions();
        // each load in turn answers an error status (the loads before it keep what they got)
        for (String failing : new String[]{"/categories", "/locations", "/floors", "/destinations", "/maps"}) {
            // For each path in load order, only that path answers an error. The toast, together
            // with no started activity, shows that the chain stops at that step.
            server.setFailing(failing);
            ShadowToast.reset();
            Robolectric.buildActivity(SplashActivity.class).setup();
            await(() -> "Please check internet connection!".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(failing, shadowOf(app).getNextStartedActivity());
        }
        // mapImageUrls is still null after the last pass, in which only /maps failed, so a failed
        // maps load stores nothing.
        assertNull(AppController.mapImageUrls);
    }

    @Test
    public void deniedPermissionShowsAlertThatRequestsAgainOrExits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash requests its permissions during setup, with fine location first. Three
        // results answer that request below.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        // Denying only the first permission raises the "Permissions Denied" alert. Its positive
        // button asks again, for just the denied permission.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions Denied", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        String[] again = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(again));

        // A second denial raises a new alert. Its negative button finishes the splash.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_PERMISSIONS, again, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != alert);
        assertEquals("Permissions Denied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(100);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fullGrantRestartsBeaconsAndRelaunchesApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Gimbal is stopped first, so that the later isStarted check can only pass if the grant
        // started it again.
        Gimbal.stop();

        // With all three permissions granted, beacons start, the splash finishes and a fresh
        // SplashActivity is started.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(Gimbal.isStarted());
        assertTrue(splash.isFinishing());
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
    }

    @Test
    public void appStartUpSetsAnalyticsAndBeaconSightingsReachTheModel() {
        // Application start-up alone, with no activity launched, sets up analytics and leaves no
        // beacon id.
        assertNotNull(AppController.mFirebaseAnalytics);
        assertNull(GimbalModel.getInstance().getBeaconId());

        // A sighting stores the beacon id in GimbalModel and the same sighting object in
        // AppController.nearestBeaconSighting.
        bringBeaconIntoRange("B-SPA");

        assertEquals("B-SPA", GimbalModel.getInstance().getBeaconId());
        assertSame(GimbalModel.getInstance().getBeaconSighting(), AppController.nearestBeaconSighting);
        // The sighting is cleared and the SDK stopped, so a sighting seen after this could only
        // come from a stopped SDK.
        GimbalModel.getInstance().setBeaconSighting(null);
        Gimbal.stop();
        bringBeaconIntoRange("B-LOBBY");
        assertFalse("a stopped SDK reports nothing", GimbalModel.getInstance().getBeaconSighting() != null);
        // Restarts the SDK that this test stopped.
        Gimbal.start();
    }
}

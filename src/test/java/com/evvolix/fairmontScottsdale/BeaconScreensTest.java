package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvolix.fairmontScottsdale.views.activities.DetailActivity;
import com.evvolix.fairmontScottsdale.views.activities.MainActivity;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectFloorDialogFragment;
import com.evvolix.fairmontScottsdale.views.fragments.NearMeFragment;
import com.evvolix.fairmontScottsdale.views.fragments.ViewMapFragment;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16-17: Near Me and View Map, which follow the user's beacon. */
public class BeaconScreensTest extends AppTest {
    private MainActivity main;
    private View screen;

    private void open(int drawerItem, Class<? extends android.support.v4.app.Fragment> type) {
        seenFirstRun();
        main = launch();
        main.findViewById(drawerItem).performClick();
        await(() -> shown(main, type) != null && shown(main, type).getView() != null);
        screen = shown(main, type).getView();
    }

    private String floorText() {
        return ((TextView) screen.findViewById(R.id.floor_text_view)).getText().toString();
    }

    @Test
    public void nearMeListsPlacesOnTheBeaconsFloorByDistanceAndFollowsANewBeacon() {
        bringBeaconIntoRange("B-LOBBY");
        open(R.id.drawer_left_near_me, NearMeFragment.class);
        RecyclerView places = screen.findViewById(R.id.sub_recycler_view);
        await(() -> places.getAdapter().getItemCount() == 4);
        assertEquals("Floor 1", floorText());
        assertTrue(server.requests().contains("/beacon/14/B-LOBBY"));
        assertEquals("Main Lobby", rowText(places, 0, R.id.location_text_view));
        assertEquals("5 feet", rowText(places, 0, R.id.distance));
        assertEquals("Front Desk", rowText(places, 1, R.id.location_text_view));
        assertEquals("68 feet", rowText(places, 1, R.id.distance));
        assertEquals("Agave Cantina", rowText(places, 3, R.id.location_text_view));

        PhotoView map = screen.findViewById(R.id.view_map_photo_view);
        map.setScale(1f);
        screen.findViewById(R.id.center_image_btn).performClick();
        assertEquals(map.getMaximumScale(), map.getScale(), 0f);

        bringBeaconIntoRange("B-CANTINA");
        await(() -> "Agave Cantina".equals(rowText(places, 0, R.id.location_text_view)));

        tapRow(places, 0);
        assertEquals(DetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearMeWithoutBeaconSaysSoAndLoadsTheDefaultFloor() {
        open(R.id.drawer_left_near_me, NearMeFragment.class);
        assertEquals("Sorry. Beacon does not exist.", ShadowToast.getTextOfLatestToast());
        NearMeFragment nearMe = shown(main, NearMeFragment.class);
        await(() -> nearMe.progressHUD.isShowing());
        await(() -> !nearMe.progressHUD.isShowing());
        assertTrue(server.requests().contains("/maps/floor-1.png"));
    }

    @Test
    public void viewMapShowsTheUsersFloorPicksFloorsAndCentersOnUser() {
        bringBeaconIntoRange("B-SPA");
        open(R.id.drawer_left_view_map, ViewMapFragment.class);
        await(() -> floorText().equals("Floor 2"));

        screen.findViewById(R.id.floor_text_view).performClick();
        settle(300);
        tapRow((RecyclerView) shown(main, SelectFloorDialogFragment.class).getView().findViewById(R.id.recycler_view), 0);
        await(() -> floorText().equals("Floor 1"));

        screen.findViewById(R.id.center_on_user).performClick();
        assertEquals("Floor 2", floorText());
    }
}

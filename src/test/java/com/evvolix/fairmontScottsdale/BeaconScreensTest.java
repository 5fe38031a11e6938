/*
 * Drives Near Me and View Map through MainActivity's drawer while beacons come into range. It
 * checks what each screen shows from its floor label and from pixels sampled in its map bitmap.
 * open launches past the first-run screens and waits for the fragment's view. showsFloor and
 * blueAt then compare the shown bitmap with the floor images on disk. The polling tests note the
 * server's request count first and look only at beacon lookups made after that mark.
 */
package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvolix.fairmontScottsdale.views.activities.DetailActivity;
import com.evvolix.fairmontScottsdale.views.activities.MainActivity;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectFloorDialogFragment;
import com.evvolix.fairmontScottsdale.views.fragments.NearMeFragment;
import com.evvolix.fairmontScottsdale.views.fragments.ViewMapFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Near Me and View Map, which follow the user's beacon. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeaconScreensTest extends AppTest {
    /**
     * Both are set by open; screen is replaced when a test switches to another fragment.
     */
    private MainActivity main;
    private View screen;

    private void open(int drawerItem, Class<? extends android.support.v4.app.Fragment> type) {
        seenFirstRun();
        main = launch();
        main.findViewById(drawerItem).performClick();
        // shown is null until the fragment is added and its view is null until it is created, so
        // both are checked; shown runs pending transactions on each call.
        await(() -> shown(main, type) != null && shown(main, type).getView() != null);
        screen = shown(main, type).getView();
    }

    private String floorText() {
        return ((TextView) screen.findViewById(R.id.floor_text_view)).getText().toString();
    }

    private Bitmap shownMap() {
        Drawable drawable = ((ImageView) screen.findViewById(R.id.view_map_photo_view)).getDrawable();
        // Null while the view holds no drawable or a non-bitmap one, which counts as no map yet.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** The screen shows this floor: its label, its map image (told by the colour of its middle). */
    private boolean showsFloor(int floor) {
        Bitmap shown = shownMap();
        // The expected colour comes from the same spot in the floor's image file, so the check
        // follows whatever image the server hands out.
        int expected = BitmapFactory.decodeFile("stubs/venue/data/maps/floor-" + floor + ".png").getPixel(200, 150);
        // A label mismatch or missing bitmap returns false rather than failing, so await can keep
        // polling.
        if (!floorText().equals("Floor " + floor) || shown == null) return false;
        int pixel = shown.getPixel(200, 150);
        // Each channel may differ by up to 8, e.g. an expected red of 100 accepts 92 to 108 and
        // rejects 109.
        return Math.abs(Color.red(pixel) - Color.red(expected)) < 9 && Math.abs(Color.green(pixel) - Color.green(expected)) < 9
                && Math.abs(Color.blue(pixel) - Color.blue(expected)) < 9;
    }

    /** The place dot at (x, y), or the blue ring of the user marker around a beacon at (x - 22, y). */
    private boolean blueAt(int x, int y) {
        // Exact equality here, unlike the tolerant comparison in showsFloor.
        return shownMap().getPixel(x, y) == Color.BLUE;
    }

    @Test
    public void nearMeListsPlacesOnTheBeaconsFloorByDistanceAndFollowsNewBeacons() {
        bringBeaconIntoRange("B-LOBBY");
        open(R.id.drawer_left_near_me, NearMeFragment.class);
        RecyclerView places = screen.findViewById(R.id.sub_recycler_view);
        // The list fills asynchronously, so the test waits for all four rows before reading them.
        await(() -> places.getAdapter().getItemCount() == 4);
        assertTrue(showsFloor(1));
        assertTrue("user marker", blueAt(92, 70));
        assertTrue(server.requests().contains("/beacon/14/B-LOBBY"));
        assertEquals("Main Lobby", rowText(places, 0, R.id.location_text_view));
        assertEquals("5 feet", rowText(places, 0, R.id.distance));
        assertEquals("Front Desk", rowText(places, 1, R.id.location_text_view));
        assertEquals("68 feet", rowText(places, 1, R.id.distance));
        assertEquals("Agave Cantina", rowText(places, 3, R.id.location_text_view));

        screen.findViewById(R.id.center_image_btn).performClick();
        // Lets the click's delayed work run before the map is checked again.
        settle(300);
        assertTrue(showsFloor(1) && blueAt(92, 70));

        bringBeaconIntoRange("B-SPA");
        // A beacon on floor 2 must switch both the map and the list, which then holds three
        // places.
        await(() -> showsFloor(2) && places.getAdapter().getItemCount() == 3);
        assertEquals("Spa", rowText(places, 0, R.id.location_text_view));
        assertTrue("user marker", blueAt(112, 95));
        bringBeaconIntoRange("B-CANTINA");
        await(() -> showsFloor(1) && "Agave Cantina".equals(rowText(places, 0, R.id.location_text_view)));

        tapRow(places, 0);
        // Tapping a place opens its detail screen.
        assertEquals(DetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearMeKeepsOneDividerAndPollsItsBeaconOnlyWhileShownBearingServerErrors() {
        bringBeaconIntoRange("B-LOBBY");
        open(R.id.drawer_left_near_me, NearMeFragment.class);
        RecyclerView places = screen.findViewById(R.id.sub_recycler_view);
        await(() -> places.getAdapter().getItemCount() == 4);
        // Marks how many requests came before, so later checks see only new lookups.
        int asked = server.requests().size();
        // Pausing and resuming reruns the fragment's setup; the divider count shows that setup
        // does not stack decorations.
        mainController.pause().resume();
        await(() -> places.getAdapter().getItemCount() == 4);
        assertEquals("the list's divider is added once", 1, places.getItemDecorationCount());

        beaconLookupFails(asked, "B-CANTINA");
        leaveThenNoPollOf(asked, "B-SPA");
    }

    @Test
    public void viewMapPollsItsBeaconOnlyWhileShownAndBearsServerErrors() {
        bringBeaconIntoRange("B-SPA");
        open(R.id.drawer_left_view_map, ViewMapFragment.class);
        await(() -> showsFloor(2));
        int asked = server.requests().size();
        beaconLookupFails(asked, "B-LOBBY");
        // After the failed lookup the map stays on the floor it already showed.
        assertTrue(showsFloor(2));
        leaveThenNoPollOf(asked, "B-CANTINA");
    }

    @Test
    public void withoutBeaconBothScreensShowTheDefaultFloorWithItsPlaces() {
        open(R.id.drawer_left_near_me, NearMeFragment.class);
        // With no beacon in range the screen says so and falls back to floor 1.
        assertEquals("Sorry. Beacon does not exist.", ShadowToast.getTextOfLatestToast());
        await(() -> showsFloor(1));
        assertTrue("place dot", blueAt(60, 60));
        assertFalse("no user marker", blueAt(92, 70));

        main.findViewById(R.id.drawer_left_view_map).performClick();
        await(() -> shown(main, ViewMapFragment.class) != null && shown(main, ViewMapFragment.class).getView() != null);
        screen = shown(main, ViewMapFragment.class).getView();
        await(() -> showsFloor(1));
        assertTrue("place dot", blueAt(60, 60));
        // Dialog rows are zero-based: position 1 shows floor 2, position 0 floor 1.
        pickFloor(1);
        await(() -> showsFloor(2));
        assertTrue("place dot", blueAt(80, 80));
    }

    private static boolean askedSince(int from, String path) {
        List<String> requests = server.requests();
        // Only requests from index from onward count, e.g. with from 5 the first five are ignored.
        return requests.subList(from, requests.size()).contains(path);
    }

    /** The screen's poll looks up a new beacon and gets an error status. */
    private static void beaconLookupFails(int asked, String beaconId) {
        // Lookups under /beacon get an error status until the end of this method, and the await
        // ensures the poll really asked for the new beacon first.
        server.setFailing("/beacon");
        bringBeaconIntoRange(beaconId);
        await(() -> askedSince(asked, "/beacon/14/" + beaconId));
        settle(300);
        server.setFailing(null);
    }

    /** Once the user goes to Navigate, a new beacon is not looked up any more. */
    private void leaveThenNoPollOf(int asked, String beaconId) {
        main.findViewById(R.id.drawer_left_navigate).performClick();
        settle(300);
        bringBeaconIntoRange(beaconId);
        // Gives a screen that still polled 3 s of app time in which to ask for the new beacon.
        settle(3000);
        assertFalse("no poll once left", askedSince(asked, "/beacon/14/" + beaconId));
    }

    private void pickFloor(int position) {
        // Tapping the floor label calls onFloor, which shows the floor picker.
        screen.findViewById(R.id.floor_text_view).performClick();
        settle(300);
        tapRow((RecyclerView) shown(main, SelectFloorDialogFragment.class).getView().findViewById(R.id.recycler_view), position);
    }

    @Test
    public void viewMapShowsTheUsersFloorPicksFloorsAndCentersOnUser() {
        bringBeaconIntoRange("B-SPA");
        open(R.id.drawer_left_view_map, ViewMapFragment.class);
        await(() -> showsFloor(2));
        assertTrue("user marker", blueAt(112, 95));

        pickFloor(0);
        await(() -> showsFloor(1));
        assertFalse("no user marker", blueAt(112, 95));

        // Centering on the user returns the map to the beacon's floor, where the marker shows
        // again.
        screen.findViewById(R.id.center_on_user).performClick();
        await(() -> showsFloor(2));
        assertTrue("user marker", blueAt(112, 95));
    }
}

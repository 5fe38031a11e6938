/*
 * Tests the Navigate fragment inside the main activity: its category list and filtered location
 * sub-list, the floor picker and map zoom, and the find-my-room flow that ends in RouteActivity.
 * openNavigate runs before each test and sets main and screen. It waits until the fragment is
 * shown and its floor label reads "Floor 1", so every test starts with venue data loaded and the
 * first floor's map requested. Assertions read views through text, rowText and tapRow, and they
 * check server.requests to see which maps and paths were fetched.
 */
package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.evvolix.fairmontScottsdale.views.activities.DetailActivity;
import com.evvolix.fairmontScottsdale.views.activities.MainActivity;
import com.evvolix.fairmontScottsdale.views.activities.RouteActivity;
import com.evvolix.fairmontScottsdale.views.activities.ShowImageActivity;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentRoomFinder;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectFloorDialogFragment;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectLocationDialogFragment;
import com.evvolix.fairmontScottsdale.views.fragments.NavigateFragment;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Navigate screen. */
public class NavigateTest extends AppTest {
    /**
     * Set by openNavigate before each test. screen is the Navigate fragment's root view, so text
     * and tap look up their ids under it.
     */
    private MainActivity main;
    private View screen;

    @Before
    public void openNavigate() {
        seenFirstRun();
        main = launch();
        // The fragment and its floor label both appear asynchronously, so setup waits for each of
        // them rather than asserting at once.
        await(() -> shown(main, NavigateFragment.class) != null);
        screen = shown(main, NavigateFragment.class).getView();
        await(() -> text(R.id.floor_text_view).equals("Floor 1"));
    }

    /**
     * Casts to TextView, so an id that names some other kind of view fails here with a
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Takes the view to search in, unlike MainTest's tap, so it also works on dialog views and the
     * route screen. It waits 600 after the click.
     */
    private void tap(View view, int id) {
        view.findViewById(id).performClick();
        settle(600);
    }

    @Test
    public void categoriesOpenSortedLocationsThatFilterAndOpenDetail() {
        assertTrue(server.requests().contains("/maps/floor-1.png"));
        RecyclerView categories = screen.findViewById(R.id.main_recycler_view);
        // Four categories are listed even though a launch loads five, as StartTest checks, because
        // Guest Rooms is left out of this list. Dining comes first, with two locations.
        assertEquals("Guest Rooms left out", 4, categories.getAdapter().getItemCount());
        assertEquals("Dining", rowText(categories, 0, R.id.category_text_view));
        assertEquals("2 items in Category", rowText(categories, 0, R.id.category_count_text_view));
        assertFalse("the icon font turns {fa-cutlery} into its glyph", rowText(categories, 0, R.id.category_fa_text_view).contains("fa-"));

        // Tapping a category shows the sub container with that category's locations sorted by
        // name, so Agave Cantina comes before Steak House.
        tapRow(categories, 0);
        RecyclerView locations = screen.findViewById(R.id.sub_recycler_view);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sub_container).getVisibility());
        assertEquals("Dining", text(R.id.category_name_text_view));
        assertEquals("Agave Cantina", rowText(locations, 0, R.id.location_text_view));
        assertEquals("Steak House", rowText(locations, 1, R.id.location_text_view));

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(" STEAK ", false);
        // The query " STEAK " set above filters at once, matching after trimming and ignoring
        // case, so only Steak House is left.
        assertEquals(1, locations.getAdapter().getItemCount());
        assertEquals("Steak House", rowText(locations, 0, R.id.location_text_view));

        // Tapping a location stores it in AppController.detailLocation and starts DetailActivity.
        tapRow(locations, 0);
        assertEquals("steak-house", AppController.detailLocation.getSlug());
        assertEquals(DetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // back_btn returns to the category list. The sub container becomes INVISIBLE rather than
        // GONE.
        tap(screen, R.id.back_btn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.main_container).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.sub_container).getVisibility());

        // rows bound again for a category of the other icon kind (as on a scroll) show its icon
        RecyclerView.ViewHolder nameRow = categories.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder imageRow = categories.findViewHolderForAdapterPosition(3);
        // Binding the holder of row 0 with position 3, and the holder of row 3 with position 0,
        // swaps the icon kinds. Each bind must therefore make its own icon view visible instead of
        // keeping the state left by the holder's last bind.
        categories.getAdapter().bindViewHolder(nameRow, 3);
        categories.getAdapter().bindViewHolder(imageRow, 0);
        assertEquals(View.VISIBLE, nameRow.itemView.findViewById(R.id.category_image_view).getVisibility());
        assertEquals(View.VISIBLE, imageRow.itemView.findViewById(R.id.category_fa_text_view).getVisibility());
    }

    @Test
    public void floorPickerLoadsChosenFloorAndCenterResetsZoom() {
        // Picking row 1 in the floor dialog loads Floor 2, fetches /maps/floor-2.png and dismisses
        // the dialog.
        tap(screen, R.id.floor_image_btn);
        SelectFloorDialogFragment picker = shown(main, SelectFloorDialogFragment.class);
        tapRow((RecyclerView) picker.getView().findViewById(R.id.recycler_view), 1);
        await(() -> text(R.id.floor_text_view).equals("Floor 2"));
        assertTrue(server.requests().contains("/maps/floor-2.png"));
        assertNull(shown(main, SelectFloorDialogFragment.class));

        PhotoView map = screen.findViewById(R.id.map_image_view);
        // After zooming to the maximum, center_image_btn brings the scale back to 3 on the default
        // screen size.
        map.setScale(map.getMaximumScale());
        tap(screen, R.id.center_image_btn);
        assertEquals(3f, map.getScale(), 0f);

        // a map that does not come says so and leaves no loading overlay
        server.setOffline(true);
        // The try/finally puts the server back online even if the wait fails, so the rest of the
        // test and later tests are not left offline.
        try {
            tap(screen, R.id.floor_image_btn);
            tapRow((RecyclerView) shown(main, SelectFloorDialogFragment.class).getView().findViewById(R.id.recycler_view), 2);
            await(() -> "Please check internet connection!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.setOffline(false);
        }
        // The loading overlay must be dismissed after a failed map load, not only after a
        // successful one.
        assertFalse(shown(main, NavigateFragment.class).progressHUD.isShowing());
    }

    /**
     * These qualifiers give a narrow, very tall screen where the map's least zoom is above 3. The
     * reset to 3 seen in the other test would fall below that range, so both the starting scale
     * and the center button land on the minimum scale instead.
     */
    @Test
    @Config(qualifiers = "w320dp-h2000dp")
    public void onAScreenTallerThanTheMapZoomStaysWithinItsRange() {
        PhotoView map = screen.findViewById(R.id.map_image_view);
        assertTrue("the map's least zoom is above 3 here", map.getMinimumScale() > 3f);
        assertEquals(map.getMinimumScale(), map.getScale(), 0.001f);
        map.setScale(map.getMaximumScale());
        tap(screen, R.id.center_image_btn);
        assertEquals(map.getMinimumScale(), map.getScale(), 0.001f);
    }

    @Test
    public void findMyRoomChecksTheNumberThenRoutesToTheRoom() {
        tap(screen, R.id.find_my_room_btn);
        SelectLocationDialogFragment start = shown(main, SelectLocationDialogFragment.class);
        RecyclerView places = start.getView().findViewById(R.id.recycler_view);
        // Row 4 of the start-location list is Main Lobby, which becomes the route's departure, on
        // floor 1.
        assertEquals("Main Lobby", rowText(places, 4, R.id.location_text_view));
        tapRow(places, 4);
        // The extra settle lets the room finder dialog, which follows the location pick, be shown
        // before it is looked up.
        settle(200);

        View finder = shown(main, DialogFragmentRoomFinder.class).getView();
        // An empty number is refused with a toast. An unknown number, 999, gets the not-found
        // toast that names it.
        tap(finder, R.id.btn_find_room);
        assertEquals("Please endter the room number to find.", ShadowToast.getTextOfLatestToast());
        ((EditText) finder.findViewById(R.id.et_room_number)).setText("999");
        tap(finder, R.id.btn_find_room);
        assertEquals("Sorry, but we couldn't locate room 999. Please check your room number and try again",
                ShadowToast.getTextOfLatestToast());

        ((EditText) finder.findViewById(R.id.et_room_number)).setText(" 302");
        // " 302" with a leading space is still found. The route then runs from the lobby on floor
        // 1 to the room on floor 3, after a /path request.
        tap(finder, R.id.btn_find_room);
        // The one-element array lets the lambda inside await keep the intent it polls for, since a
        // lambda cannot assign a local variable.
        Intent[] route = new Intent[1];
        await(() -> (route[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(RouteActivity.class.getName(), route[0].getComponent().getClassName());
        assertEquals(1, route[0].getIntExtra("startFloorNum", 0));
        assertEquals(3, route[0].getIntExtra("endFloorNum", 0));
        assertTrue(server.requests().contains("/path"));

        // the route screen knows both places: their images, and the room in the feedback
        View routeScreen = Robolectric.buildActivity(RouteActivity.class, route[0]).setup().get().getWindow().getDecorView();
        // Each image button opens ShowImageActivity with the location image base URL joined to
        // that place's image file, lobby.png for the departure and room.png for the destination.
        tap(routeScreen, R.id.departure_image_button);
        assertEquals("http://api.maps.example/images/locations/lobby.png", next(ShowImageActivity.class).getIntent().getStringExtra("image_url"));
        tap(routeScreen, R.id.destination_image_button);
        assertEquals("http://api.maps.example/images/locations/room.png", next(ShowImageActivity.class).getIntent().getStringExtra("image_url"));
        // Feedback from the route screen also needs a mail app, and its text names the destination
        // room.
        installApp(new Intent(Intent.ACTION_SEND).setType("text/plain"), "mail.app");
        tap(routeScreen, R.id.send_feedback_button);
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("from my location to Room 302 because"));
    }
}

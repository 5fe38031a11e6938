/*
 * Opens DetailActivity for a location chosen by slug and checks its detail rows, link viewer, View
 * on Map dialog and Route Me flow. open launches the app, then sets AppController.detailLocation
 * before building the activity without an intent, so that static field is what the screen shows.
 * Steps that need a failing network switch the server offline inside try/finally. That way a
 * failed assertion cannot leave the server offline for later steps or tests.
 */
package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evvolix.fairmontScottsdale.utility.MWCUtils;
import com.evvolix.fairmontScottsdale.views.activities.DetailActivity;
import com.evvolix.fairmontScottsdale.views.activities.LinkActivity;
import com.evvolix.fairmontScottsdale.views.activities.RouteActivity;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectStartDestinationDialogFragment;
import com.evvolix.fairmontScottsdale.views.dialogs.ViewOnMapDialogFragment;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A location's detail screen. */
public class DetailTest extends AppTest {

    /** The detail of the location with this slug, as NavigateFragment opens it. */
    private DetailActivity open(String slug) {
        seenFirstRun();
        launch();
        // Set before the activity is built, since nothing is passed to it by intent.
        AppController.detailLocation = MWCUtils.getInstance().getLocationBySlug(slug);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // The title is filled asynchronously, so the screen is ready once it has text.
        await(() -> ((TextView) detail.findViewById(R.id.location_text_view)).length() > 0);
        return detail;
    }

    private Intent startedRoute() {
        Intent[] route = new Intent[1];
        // The route start can follow an asynchronous path request; the lambda stores the intent so
        // it is not consumed and lost.
        await(() -> (route[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(RouteActivity.class.getName(), route[0].getComponent().getClassName());
        return route[0];
    }

    @Test
    public void memberDataShowsImagesDetailsAndLinksThatOpenInViewer() {
        DetailActivity detail = open("steak-house");
        assertEquals("Steak House", ((TextView) detail.findViewById(R.id.location_text_view)).getText().toString());
        // Two flipper children are the location's two images.
        assertEquals(2, ((ViewFlipper) detail.findViewById(R.id.view_flipper)).getChildCount());

        RecyclerView details = detail.findViewById(R.id.details_recycler_view);
        assertEquals(3, details.getAdapter().getItemCount());
        assertEquals("Hours", rowText(details, 0, R.id.label_text_view));
        // Tapping a row's container expands it and shows its description.
        row(details, 0).findViewById(R.id.item_container).performClick();
        assertEquals(View.VISIBLE, row(details, 0).findViewById(R.id.description_text_view).getVisibility());
        // a row's holder bound again for another row (as on a scroll) shows that row collapsed
        RecyclerView.ViewHolder reused = details.findViewHolderForAdapterPosition(0);
        // Binding position 1 into row 0's holder mimics a recycled holder, which must not keep the
        // expanded state.
        details.getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.description_text_view).getVisibility());
        assertEquals("Links", rowText(details, 2, R.id.label_text_view));
        // Expanding the Links row shows its nested list of links.
        row(details, 2).findViewById(R.id.item_container).performClick();
        RecyclerView links = row(details, 2).findViewById(R.id.links_recycler_view);
        assertEquals(View.VISIBLE, links.getVisibility());
        assertEquals("Menu", rowText(links, 0, R.id.link_text_view));

        tapRow(links, 0);
        LinkActivity page = next(LinkActivity.class);
        // The link opens LinkActivity, whose WebView loads the link's PDF wrapped in an embedded
        // document viewer address.
        assertEquals("https://docs.google.com/gview?embedded=true&url=http://deploy.example/menus/steak-house.pdf",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void viewOnMapShowsTheLocationsFloorMap() {
        DetailActivity detail = open("spa");
        // a map that does not come leaves no loading overlay
        server.setOffline(true);
        try {
            detail.findViewById(R.id.view_on_map_btn).performClick();
            settle(300);
            ViewOnMapDialogFragment failed = shown(detail, ViewOnMapDialogFragment.class);
            // The loading overlay must be dismissed once the failed map load ends.
            await(() -> !failed.progressHUD.isShowing());
            // Closes the failed dialog so the next tap opens a fresh one.
            failed.getView().findViewById(R.id.floatingActionButton).performClick();
        } finally {
            server.setOffline(false);
        }
        settle(300);

        detail.findViewById(R.id.view_on_map_btn).performClick();
        ViewOnMapDialogFragment map = shown(detail, ViewOnMapDialogFragment.class);
        assertEquals("Spa", ((TextView) map.getView().findViewById(R.id.tvLocation)).getText().toString());
        PhotoView photo = map.getView().findViewById(R.id.map_image_view);
        await(() -> photo.getDrawable() instanceof BitmapDrawable);
        // The map bitmap keeps the floor image's full width of 400.
        assertEquals(400, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        assertMiddleAtCentre(photo); // the place's dot, drawn at the middle of the map
        // The spa's map was fetched as the floor 2 image.
        assertTrue(server.requests().contains("/maps/floor-2.png"));
    }

    @Test
    public void routeMeStartsAtTheBeaconsNearestPlace() {
        bringBeaconIntoRange("B-LOBBY");
        DetailActivity detail = open("steak-house");
        detail.findViewById(R.id.route_me_btn).performClick();
        Intent route = startedRoute();
        assertEquals("Main Lobby", route.getStringExtra("departureName"));
        assertEquals("Steak House", route.getStringExtra("destinationName"));
        // Route Me stores the fetched path for RouteActivity.
        assertNotNull(AppController.routePath);

        // from a new place the next route starts there
        bringBeaconIntoRange("B-CANTINA");
        // Lets the new sighting reach the app before the second tap.
        settle(300);
        detail.findViewById(R.id.route_me_btn).performClick();
        assertEquals("Agave Cantina", startedRoute().getStringExtra("departureName"));
    }

    @Test
    public void routeMeWithoutBeaconAsksForStartAndFailedRouteSaysSo() {
        DetailActivity detail = open("spa");
        detail.findViewById(R.id.route_me_btn).performClick();
        settle(300);
        SelectStartDestinationDialogFragment picker = shown(detail, SelectStartDestinationDialogFragment.class);
        // Without a beacon the user picks a start; row 3 is Front Desk.
        tapRow((RecyclerView) picker.getView().findViewById(R.id.recycler_view), 3);
        Intent route = startedRoute();
        assertEquals("Front Desk", route.getStringExtra("departureName"));
        assertEquals(2, route.getIntExtra("endFloorNum", 0));

        server.setOffline(true);
        try {
            // Feeds the picker's callback directly while offline, so the path request fails.
            detail.onSelectedDestination(MWCUtils.getInstance().getLocationBySlug("front-desk"));
            await(() -> "Sorry. Path does not exist.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.setOffline(false);
        }
    }
}

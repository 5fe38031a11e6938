/*
 * Drives RouteActivity under Robolectric with native graphics, reaching it the way a user would:
 * from a place's DetailActivity with a beacon in range, keeping the intent that the route-me click
 * starts and building the route screen from that intent. Small helpers read a view's text, click
 * views directly or send a down/up touch at a view's centre, and sample the direction icon's
 * colour by drawing it into a bitmap. The tests step through routes and check the map tools and
 * the feedback and image buttons. One test feeds a hand-made path response through
 * AppController.routePath while the server goes offline, and another calls the angle rules
 * directly.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.AppTest;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.controller.ResponseGetPath;
import com.evvolix.fairmontScottsdale.models.Coords;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;
import com.evvolix.fairmontScottsdale.views.dialogs.LegendDialogFragment;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectFloorDialogFragment;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.simpleframework.xml.core.Persister;

/** The route screen, and the step and direction rules it rests on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteTest extends AppTest {
    /**
     * Set by routeTo, or by a test that builds the activity itself; every helper below finds its
     * views through this field.
     */
    private RouteActivity route;

    /** Route me from the detail of the place with this slug, with the user at this beacon. */
    private void routeTo(String slug, String beaconId) {
        seenFirstRun();
        bringBeaconIntoRange(beaconId);
        launch();
        // The place is handed over through AppController's static field rather than an intent, so
        // it must be set before DetailActivity is built.
        AppController.detailLocation = MWCUtils.getInstance().getLocationBySlug(slug);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        await(() -> ((TextView) detail.findViewById(R.id.location_text_view)).length() > 0);
        detail.findViewById(R.id.route_me_btn).performClick();
        // A one-element array lets the lambda below store the started intent, because a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // Polls until the click has started an activity; the intent is kept so that RouteActivity
        // is built with its extras.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        route = Robolectric.buildActivity(RouteActivity.class, started[0]).setup().get();
        // A non-empty first direction is taken as the sign that the route has loaded.
        await(() -> text(R.id.tv_direction).length() > 0);
        settle(500);
    }

    private String text(int id) {
        return ((TextView) route.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        // performClick runs the click listener wherever the view sits and whether or not it is
        // covered or visible; tapOnScreen is the check that a finger could reach the view.
        route.findViewById(id).performClick();
        settle(400);
    }

    /** A finger tap at the view's place on the screen, which must hold it. */
    private void tapOnScreen(int id) {
        View view = route.findViewById(id);
        View window = route.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Only the horizontal extent is checked: the view must start at x >= 0 and end within the
        // decor view's width, so a button pushed past the right edge fails here.
        assertTrue("on screen", at[0] >= 0 && at[0] + view.getWidth() <= window.getWidth());
        // The touch lands at the view's centre in window coordinates; for example, a 100 by 40
        // view at (300, 900) is hit at (350, 920).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching through the decor view lets hit testing pick the target, so a view lying on
        // top would take the touch instead; DOWN and UP 10 ms apart make one tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle(400);
    }

    /** The step's direction icon, once loaded, is the one of this colour. */
    private void assertIcon(int color) {
        // Polls up to 50 times, 100 ms apart (about five seconds), because the icon may arrive
        // late; the hex strings make a failure read as, for example, ff2e7d32.
        for (int frame = 0; frame < 50 && iconColor() != color; frame++) settle(100);
        assertEquals(Integer.toHexString(color), Integer.toHexString(iconColor()));
    }

    private int iconColor() {
        Drawable icon = ((ImageView) route.findViewById(R.id.iv_dirction)).getDrawable();
        // With no drawable the result is 0, which no opaque Color.rgb value equals, so a missing
        // icon fails the assert.
        if (icon == null) return 0;
        // Drawing into a fixed 48 by 48 bitmap makes the sample independent of the ImageView's
        // size and scale type; (24, 26) is the pixel sampled, just below the centre.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 48, 48);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 26);
    }

    /**
     * Spa from the lobby beacon is a five-step route over floors 1 and 2. From step 3, three next
     * taps reach 4, then 5, and then stay at 5: the third tap is sent while the next button is
     * already invisible, performClick still fires it, and the step must not move.
     */
    @Test
    public void stepsThroughARouteOverTwoFloorsToFeedback() {
        routeTo("spa", "B-LOBBY");
        assertEquals("Floor 1", text(R.id.floor_text_view));
        assertEquals("Proceed from Main Lobby", text(R.id.tv_direction));
        assertIcon(Color.rgb(0x2E, 0x7D, 0x32));
        // the current step, drawn at the middle of the route's bitmap, is shown at the map's centre
        assertMiddleAtCentre(route.findViewById(R.id.photo_view));
        // Five direction rows, matching the Step 5 that is reached at the end.
        assertEquals(5, ((RecyclerView) route.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        tap(R.id.next_step_button);
        assertEquals("Turn right", text(R.id.tv_direction));
        assertIcon(Color.rgb(0x7B, 0x1F, 0xA2));
        assertEquals("Step 2", text(R.id.step_text_view));
        tap(R.id.next_step_button);
        assertEquals("Take elevator to floor 2", text(R.id.tv_direction));
        assertIcon(Color.rgb(0x45, 0x5A, 0x64));
        tap(R.id.next_step_button);
        assertEquals("Proceed from elevator on floor 2", text(R.id.tv_direction));
        await(() -> text(R.id.floor_text_view).equals("Floor 2"));
        // The server's request log shows that changing floor fetched the floor-2 map.
        assertTrue(server.requests().contains("/maps/floor-2.png"));
        assertMiddleAtCentre(route.findViewById(R.id.photo_view));
        tap(R.id.prev_step_button);
        assertEquals("Step 3", text(R.id.step_text_view));
        tap(R.id.next_step_button);
        tap(R.id.next_step_button);
        tap(R.id.next_step_button);
        assertEquals("Step 5", text(R.id.step_text_view));
        assertIcon(Color.rgb(0xC6, 0x28, 0x28));
        assertEquals(View.VISIBLE, route.findViewById(R.id.send_feedback_button).getVisibility());
        assertEquals(View.INVISIBLE, route.findViewById(R.id.next_step_button).getVisibility());

        ((RatingBar) route.findViewById(R.id.rating_bar)).setRating(4);
        // With no app able to take the send intent, the feedback tap raises an error dialog; its
        // positive button is clicked, a mail app is installed, and the tap is repeated.
        tapOnScreen(R.id.send_feedback_button);
        assertEquals("Problem Sending Email", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        installApp(new Intent(Intent.ACTION_SEND).setType("text/plain"), "mail.app");
        tapOnScreen(R.id.send_feedback_button);
        // The mail text is built from the rating bar's star count and the destination's name.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("I submitted a 4 star rating for directions from my location to Spa because"));

        tap(R.id.destination_image_button);
        assertEquals("http://api.maps.example/images/locations/spa.png",
                next(ShowImageActivity.class).getIntent().getStringExtra("image_url"));
        tap(R.id.close_button);
        assertTrue(route.isFinishing());
    }

    /**
     * Steak House from the lobby: each map tool is used once, and the test checks its visible
     * effect.
     */
    @Test
    public void mapToolsLegendFloorsRotateResizeCenterAndDepartureImage() {
        routeTo("steak-house", "B-LOBBY");
        PhotoView map = route.findViewById(R.id.photo_view);
        assertTrue(map.getDrawable() != null);

        tap(R.id.legend_button);
        LegendDialogFragment legend = shown(route, LegendDialogFragment.class);
        legend.getView().findViewById(R.id.close_button).performClick();
        settle(200);
        assertNull(shown(route, LegendDialogFragment.class));

        tap(R.id.floor_image_btn);
        // The third row (index 2) of the floor picker selects Floor 3.
        tapRow((RecyclerView) shown(route, SelectFloorDialogFragment.class).getView().findViewById(R.id.recycler_view), 2);
        await(() -> text(R.id.floor_text_view).equals("Floor 3"));

        tap(R.id.rotate_button);
        float[] values = new float[9];
        // Zoom and shift alone leave MSKEW_X at 0, so a non-zero skew term shows that the matrix
        // now holds a rotation.
        map.getImageMatrix().getValues(values);
        assertTrue("turned", values[Matrix.MSKEW_X] != 0);

        // The resize button cycles through three layouts: first the button bar is hidden and the
        // list shown, then the list is hidden too, then the button bar comes back.
        tap(R.id.resize_image_view);
        assertEquals(View.GONE, route.findViewById(R.id.button_bar_container).getVisibility());
        assertEquals(View.VISIBLE, route.findViewById(R.id.recycler_view).getVisibility());
        tap(R.id.resize_image_view);
        assertEquals(View.GONE, route.findViewById(R.id.recycler_view).getVisibility());
        tap(R.id.resize_image_view);
        assertEquals(View.VISIBLE, route.findViewById(R.id.button_bar_container).getVisibility());

        // Starting from the minimum scale makes the centre button's zoom observable, since any
        // other scale afterwards shows that it zoomed.
        map.setScale(map.getMinimumScale());
        tap(R.id.center_image_btn);
        assertFalse(map.getScale() == map.getMinimumScale());

        tap(R.id.departure_image_button);
        assertEquals("http://api.maps.example/images/locations/lobby.png",
                next(ShowImageActivity.class).getIntent().getStringExtra("image_url"));
    }

    /** A route with more directions than drawn steps, its last step on a new floor, as a server may send it. */
    @Test
    public void everyStepIsShownThoughDirectionsOutnumberStepsAndAMapFails() throws Exception {
        seenFirstRun();
        launch();
        // Two FloorPathInfo legs, each node written (x;y;floor): two nodes on floor 1 and one on
        // floor 2. They come with four semicolon-separated directions, from Exit Main Lobby to
        // Arrive at Spa.
        AppController.routePath = new Persister().read(ResponseGetPath.class,
                "<ArrayOfAnyType xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<anyType xsi:type=\"FloorPathInfo\"><PathNodes><string>(60;60;1)</string><string>(200;60;1)</string></PathNodes></anyType>"
                + "<anyType xsi:type=\"FloorPathInfo\"><PathNodes><string>(80;80;2)</string></PathNodes></anyType>"
                + "<anyType xsi:type=\"Directions\"><Text>Exit Main Lobby;Turn right;Take elevator to floor 2;Arrive at Spa</Text></anyType>"
                + "</ArrayOfAnyType>").getDataPaths();
        // with no map at all the screen closes
        server.setOffline(true);
        try {
            // The try/finally turns the server back online even if the await fails, so later steps
            // and tests are not left offline.
            RouteActivity noMap = Robolectric.buildActivity(RouteActivity.class, new Intent(app, RouteActivity.class)
                    .putExtra("startFloorNum", 3)).setup().get();
            await(noMap::isFinishing);
        } finally {
            server.setOffline(false);
        }
        // opened without the departure's name
        route = Robolectric.buildActivity(RouteActivity.class, new Intent(app, RouteActivity.class)
                .putExtra("startFloorNum", 1).putExtra("endFloorNum", 2).putExtra("destinationName", "Spa")).setup().get();
        await(() -> text(R.id.tv_direction).length() > 0);
        settle(500);
        // From step 1 to step 2, still on floor 1; the next tap, made offline, is the one that
        // needs the floor-2 map.
        tap(R.id.next_step_button);

        // the floor-2 map does not come: the loading overlay goes and the user is told
        server.setOffline(true);
        try {
            tap(R.id.next_step_button);
            await(() -> "Please check internet connection!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.setOffline(false);
        }
        // Unlike the start with no map above, this failed load must neither leave the progress HUD
        // showing nor close the screen.
        assertFalse(route.progressHUD.isShowing() || route.isFinishing());
        tap(R.id.prev_step_button);
        await(() -> text(R.id.floor_text_view).equals("Floor 1"));

        // the last drawn step, on floor 2, is drawn in red at the map's middle
        tap(R.id.next_step_button);
        await(() -> text(R.id.floor_text_view).equals("Floor 2"));
        settle(300);
        Bitmap shown = ((BitmapDrawable) ((ImageView) route.findViewById(R.id.photo_view)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2 - 10, shown.getHeight() / 2));

        // one redraw for one new layout, however many maps were loaded
        PhotoView map = route.findViewById(R.id.photo_view);
        ShadowLog.clear();
        // Taking one pixel off the bottom changes the view's size and so forces a new layout; the
        // log was cleared first, so only this layout's entries are counted.
        map.layout(map.getLeft(), map.getTop(), map.getRight(), map.getBottom() - 1);
        assertEquals(1, ShadowLog.getLogsForTag("TAG:").size());

        tap(R.id.next_step_button);
        assertEquals("Arrive at Spa", text(R.id.tv_direction));
        assertEquals(View.VISIBLE, route.findViewById(R.id.send_feedback_button).getVisibility());
        tap(R.id.departure_image_button);
        // The activity was opened without the departure's name, so the departure image button must
        // start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * In a straight route the two directions end up in one row, the second joined onto the first
     * with "then".
     */
    @Test
    public void straightRouteMergesContinueIntoOneDirection() {
        routeTo("front-desk", "B-LOBBY");
        RecyclerView directions = route.findViewById(R.id.recycler_view);
        assertEquals(1, directions.getAdapter().getItemCount());
        assertEquals("Proceed from Main Lobby then go straight", text(R.id.tv_direction));
    }

    @Test
    public void turnAndContinueNodesFollowTheAngle() {
        // calculateAngle is an instance method, so a bare RouteActivity made with new, never
        // created or attached, is enough to call it.
        RouteActivity activity = new RouteActivity();
        // Worked cases: (0,0) to (10,0) to (10,10) turns 90 degrees; three points in a line give
        // 0; a zero-length first segment also gives 0 instead of failing.
        assertEquals(90, activity.calculateAngle(new Coords(0, 0, "1"), new Coords(10, 0, "1"), new Coords(10, 10, "1")));
        assertEquals(0, activity.calculateAngle(new Coords(0, 0, "1"), new Coords(10, 0, "1"), new Coords(20, 0, "1")));
        assertEquals(0, activity.calculateAngle(new Coords(0, 0, "1"), new Coords(0, 0, "1"), new Coords(20, 0, "1")));
        // By these asserts, 90 counts as a turn while 15 and 145 do not; 0 and 170 count as
        // continuing while 15 does not, so 145 is neither.
        assertTrue(activity.checkTurnNode(90));
        assertFalse(activity.checkTurnNode(15));
        assertFalse(activity.checkTurnNode(145));
        assertTrue(activity.checkContinueNode(0));
        assertTrue(activity.checkContinueNode(170));
        assertFalse(activity.checkContinueNode(15));
    }
}

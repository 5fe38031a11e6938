/*
 * Robolectric tests of the main activity: the first-run tutorial and terms dialogs, both side
 * drawers and how they move the content, the drawer items that swap the fragment in content_frame,
 * the double back-press exit, feedback mail, the accessible-directions switch and the barcode scan
 * result. Apart from the first test, each test calls seenFirstRun before launch. The first test
 * instead launches twice, to show that the flags saved in default shared preferences stop the
 * dialogs from coming back. The tap, tapDrawer and pref helpers are shared by all tests, so an
 * assertion always reads state after a click and a settle.
 */
package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.evvolix.fairmontScottsdale.views.activities.MainActivity;
import com.evvolix.fairmontScottsdale.views.dialogs.TermsDialogFragment;
import com.evvolix.fairmontScottsdale.views.dialogs.TutorialDialogFragment;
import com.evvolix.fairmontScottsdale.views.fragments.GeneralInformationFragment;
import com.evvolix.fairmontScottsdale.views.fragments.MeetingsAndEventsFragment;
import com.evvolix.fairmontScottsdale.views.fragments.NavigateFragment;
import com.evvolix.fairmontScottsdale.views.fragments.NearMeFragment;
import com.evvolix.fairmontScottsdale.views.fragments.NotificationsAndAlerts;
import com.evvolix.fairmontScottsdale.views.fragments.SocialFragment;
import com.evvolix.fairmontScottsdale.views.fragments.UserSettingsFragment;
import com.evvolix.fairmontScottsdale.views.fragments.ViewMapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its drawers and their items. */
public class MainTest extends AppTest {

    /**
     * Clicks the view with this id in the activity, then calls settle(400) so the fragment swap or
     * dialog the click starts can apply before the caller reads content_frame or a dialog.
     */
    private void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        settle(400);
    }

    /** A drawer tap, with the frames that animate the drawer (the host draws them on a device). */
    private void tapDrawer(MainActivity main, DrawerLayout drawers, int id) {
        tap(main, id);
        // Forty frames of computeScroll, each followed by settle(20), step the DrawerLayout's
        // scroller through its slide. Without them the drawer would stay mid-animation, and
        // neither isDrawerOpen nor the content's translation would show the end state.
        for (int frame = 0; frame < 40; frame++) {
            drawers.computeScroll();
            settle(20);
        }
    }

    /**
     * A key that was never written reads as false, so a false result here cannot tell an unset
     * flag from a cleared one.
     */
    private boolean pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false);
    }

    @Test
    public void firstRunTutorialAndTermsAreRecordedAndNotShownAgain() {
        // There is no seenFirstRun call before this launch, so it is a true first run and both
        // dialogs are due.
        MainActivity main = launch();
        // each shows once
        shown(main, TutorialDialogFragment.class).getView().findViewById(R.id.close_button).performClick();
        assertNull(shown(main, TutorialDialogFragment.class));
        assertTrue(pref("shownTutorialMain"));
        // The terms dialog follows the tutorial: closing the tutorial records only its own flag,
        // and the terms flag is set only by the accept button.
        assertFalse(pref("shownTerms"));
        shown(main, TermsDialogFragment.class).getView().findViewById(R.id.accept_button).performClick();
        assertNull(shown(main, TermsDialogFragment.class));
        assertTrue(pref("shownTerms"));

        // A second launch in the same test reads the saved flags, so neither dialog appears again.
        MainActivity again = launch();
        assertNull(shown(again, TutorialDialogFragment.class));
        assertNull(shown(again, TermsDialogFragment.class));
    }

    @Test
    public void drawersOpenCloseSlideContentAndToggleInfo() {
        // Marking the first run as seen keeps the tutorial and terms dialogs from covering the
        // drawer buttons.
        seenFirstRun();
        MainActivity main = launch();
        DrawerLayout drawers = main.findViewById(R.id.activity_main);
        View content = main.findViewById(R.id.main_content);
        View left = main.findViewById(R.id.left_navigation_view);

        tapDrawer(main, drawers, R.id.left_menu_image_button);
        assertTrue(drawers.isDrawerOpen(left));
        // With the left drawer open, the content is pushed right by the drawer's own width, within
        // one pixel.
        assertEquals(left.getWidth(), content.getTranslationX(), 1f);
        tapDrawer(main, drawers, R.id.left_menu_image_button);
        assertFalse(drawers.isDrawerOpen(left));

        tapDrawer(main, drawers, R.id.right_menu_image_button);
        assertTrue(drawers.isDrawerOpen(main.findViewById(R.id.right_navigation_view)));
        // The right drawer slides the content the other way, so its translation is negative.
        assertTrue(content.getTranslationX() < 0);

        View info = main.findViewById(R.id.drawer_left_general_info_container);
        // Each tap on drawer_left_info toggles the general-info container: the first tap hides it
        // with GONE, and the second shows it again.
        tap(main, R.id.drawer_left_info);
        assertEquals(View.GONE, info.getVisibility());
        tap(main, R.id.drawer_left_info);
        assertEquals(View.VISIBLE, info.getVisibility());
    }

    @Test
    public void leftItemsSwitchScreensHeaderReturnsAndBackTwiceExits() {
        seenFirstRun();
        MainActivity main = launch();
        // items and screens are parallel arrays. Tapping items[i] must leave an instance of
        // screens[i] in content_frame; for example, index 1 pairs the view-map item with
        // ViewMapFragment.
        int[] items = {R.id.drawer_left_near_me, R.id.drawer_left_view_map, R.id.drawer_left_meeting,
                R.id.drawer_left_get_social, R.id.drawer_left_general_info};
        Class<?>[] screens = {NearMeFragment.class, ViewMapFragment.class, MeetingsAndEventsFragment.class,
                SocialFragment.class, GeneralInformationFragment.class};
        for (int i = 0; i < items.length; i++) {
            tap(main, items[i]);
            assertTrue(screens[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        }
        // Tapping the toolbar header goes back to NavigateFragment from the last screen opened.
        tap(main, R.id.toolBarHeader);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NavigateFragment);

        // The first back press only shows a toast and keeps the activity alive. The second press
        // finishes it.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackSendsMailOrShowsAlertWithoutMailApp() {
        seenFirstRun();
        MainActivity main = launch();
        // With no app able to take ACTION_SEND, the feedback item shows a "Cannot Send Mail" alert
        // and starts nothing.
        tap(main, R.id.drawer_left_feedback);
        assertEquals("Cannot Send Mail", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once a package answering a text/plain ACTION_SEND is installed, the same tap starts the
        // send intent with the fixed subject.
        installApp(new Intent(Intent.ACTION_SEND).setType("text/plain"), "mail.app");
        tap(main, R.id.drawer_left_feedback);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Wayfinding Feedback (Fairmont Scottsdale Princess)", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rightItemsOpenScreensAndAccessibleSwitchIsSaved() {
        seenFirstRun();
        MainActivity main = launch();
        tap(main, R.id.drawer_right_notifications_alerts);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationsAndAlerts);
        tap(main, R.id.drawer_right_user_settings);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof UserSettingsFragment);

        // The switch writes its checked state straight to handicapAccessibleDirectionsOnly, so
        // each click flips the stored value.
        SwitchCompat accessible = main.findViewById(R.id.drawer_right_handicap_accessible_directions_only);
        accessible.performClick();
        assertTrue(pref("handicapAccessibleDirectionsOnly"));
        accessible.performClick();
        assertFalse(pref("handicapAccessibleDirectionsOnly"));
    }

    @Test
    public void scanResultComesBackAsToast() {
        seenFirstRun();
        MainActivity main = launch();
        // A package answering the zxing SCAN action must be installed first, or there would be no
        // activity to start for a result.
        installApp(new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT),
                "com.google.zxing.client.android");
        main.performMenuAction(4);
        // The intent started by performMenuAction(4) must be the SCAN action. It is then fed back
        // through receiveResult below.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        // An OK result toasts "Scanned: " plus the SCAN_RESULT extra, so room-301 gives "Scanned:
        // room-301". A cancelled result with null data toasts "Cancelled".
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "room-301"));
        assertEquals("Scanned: room-301", ShadowToast.getTextOfLatestToast());
        main.performMenuAction(4);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }
}

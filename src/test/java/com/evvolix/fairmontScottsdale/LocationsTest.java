/*
 * Exercises the right drawer's save, share and saved-list actions on MainActivity. Those actions
 * show framework android.app dialog fragments, so dialog looks them up through getFragmentManager
 * rather than the support manager. Saved locations are read back from the activity's private
 * preferences under MyLocationsManager.SAVED_LOCATIONS. One test also reads the preferences XML
 * file to check that the saves reach storage. tapRight clicks and then runs 500 ms of app time, so
 * whatever dialog the click opens is showing before the test looks.
 */
package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvolix.fairmontScottsdale.utility.MyLocationsManager;
import com.evvolix.fairmontScottsdale.views.activities.MainActivity;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentLocationNotFound;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentLocationSaved;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentShareLocation;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentViewSavedLocations;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

import org.junit.Test;

/** Saving, sharing and viewing the user's locations. */
public class LocationsTest extends AppTest {
    private MainActivity main;

    private void openMain() {
        seenFirstRun();
        main = launch();
    }

    private void tapRight(int id) {
        main.findViewById(id).performClick();
        settle(500);
    }

    /** The android.app dialog of this type that is showing. */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        main.getFragmentManager().executePendingTransactions();
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            // Only a showing dialog counts, so a dismissed one still held by the manager gives
            // null.
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing()) return type.cast(fragment);
        }
        return null;
    }

    private String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private Set<String> saved() {
        // Null until something has been saved, which the await in the list test waits out.
        return main.getPreferences(Context.MODE_PRIVATE).getStringSet(MyLocationsManager.SAVED_LOCATIONS, null);
    }

    private static String read(File file) {
        try {
            // A missing file reads as empty, so an await keeps polling until the preferences are
            // written.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void saveWithoutBeaconTriesAgainThenStoresThePlace() {
        openMain();
        tapRight(R.id.drawer_right_save_location);
        // With no beacon in range, saving shows the not-found dialog instead of storing anything.
        assertTrue(dialog(DialogFragmentLocationNotFound.class) != null);

        bringBeaconIntoRange("B-LOBBY");
        ((AlertDialog) dialog(DialogFragmentLocationNotFound.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> dialog(DialogFragmentLocationSaved.class) != null);
        DialogFragmentLocationSaved savedDialog = dialog(DialogFragmentLocationSaved.class);
        assertEquals("Main Lobby", text(savedDialog, R.id.tv_location_name));
        assertFalse(text(savedDialog, R.id.tv_location_time).isEmpty());
        assertEquals(1, saved().size());
        // Each stored entry is a JSON string carrying the place under Friendly_name.
        assertTrue(saved().iterator().next().contains("\"Friendly_name\":\"Main Lobby\""));

        savedDialog.getView().findViewById(R.id.ll_view_saved_locations).performClick();
        settle(300);
        assertTrue(dialog(DialogFragmentViewSavedLocations.class) != null);
    }

    @Test
    public void shareOffersTextMessageAndEmailWithThePlace() {
        openMain();
        tapRight(R.id.drawer_right_share_location);
        assertTrue(dialog(DialogFragmentLocationNotFound.class) != null);

        bringBeaconIntoRange("B-SPA");
        tapRight(R.id.drawer_right_share_location);
        await(() -> dialog(DialogFragmentShareLocation.class) != null);
        DialogFragmentShareLocation share = dialog(DialogFragmentShareLocation.class);
        assertEquals("Spa Entrance", text(share, R.id.tv_location_name_dialog_share_location));
        // Sharing stores the place as well, so the set holds one entry.
        assertEquals(1, saved().size());

        share.getView().findViewById(R.id.ll_text_message).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        // The shared link ends with the place's name as its slug, space included.
        assertTrue(sms.getStringExtra("sms_body").endsWith("destinationSlug=spa entrance"));

        share.getView().findViewById(R.id.ll_send_email).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Email goes through a chooser, and the email intent itself travels as its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith("destinationSlug=spa entrance"));
    }

    @Test
    public void savedLocationsListShowsTheSavedNamesAndCancelCloses() {
        openMain();
        bringBeaconIntoRange("B-LOBBY");
        tapRight(R.id.drawer_right_save_location);
        await(() -> saved() != null);
        bringBeaconIntoRange("B-SPA");
        tapRight(R.id.drawer_right_save_location);
        await(() -> saved().size() == 2);
        // both are written to storage, not only to the set in memory
        File stored = new File(main.getDataDir(), "shared_prefs/" + main.getLocalClassName() + ".xml");
        await(() -> read(stored).contains("Main Lobby") && read(stored).contains("Spa Entrance"));

        tapRight(R.id.drawer_right_view_my_saved_locations);
        DialogFragmentViewSavedLocations list = dialog(DialogFragmentViewSavedLocations.class);
        ListView rows = list.getView().findViewById(R.id.lv_saved_locations_dialog_saved_locations);
        assertEquals(2, rows.getAdapter().getCount());
        // A string set has no fixed order, so both names are checked without regard to position.
        assertTrue(java.util.Arrays.asList(rows.getAdapter().getItem(0), rows.getAdapter().getItem(1))
                .containsAll(java.util.Arrays.asList("Main Lobby", "Spa Entrance")));

        // made anew, as after a rotation, it still lists them
        mainController.recreate();
        // recreate builds a new activity instance, so main must be fetched again before looking up
        // the restored dialog.
        main = mainController.get();
        settle(300);
        list = dialog(DialogFragmentViewSavedLocations.class);
        assertEquals(2, ((ListView) list.getView().findViewById(R.id.lv_saved_locations_dialog_saved_locations)).getAdapter().getCount());

        list.getView().findViewById(R.id.btn_cancel_dialog_saved_locations).performClick();
        settle(200);
        assertTrue(dialog(DialogFragmentViewSavedLocations.class) == null);
        // After cancel the main content is visible again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.content_frame).getVisibility());
    }
}

/*
 * Tests the web-view screens reached from the left drawer, and the User Settings screen with its
 * accessible-directions switch and its buttons that reload venue data and maps. open launches the
 * main activity past the first run, taps one drawer item and sets main, which loadedUrl then uses
 * to tap further items on the same activity. dataAskedSince drops image requests, so that the
 * order of a reload's data calls can be compared on its own.
 */
package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;

import com.evvolix.fairmontScottsdale.models.Category;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;
import com.evvolix.fairmontScottsdale.views.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The web view screens and User Settings. */
public class OtherScreensTest extends AppTest {
    private MainActivity main;

    /**
     * Must run before loadedUrl in a test, since it is what sets main. It returns the root view of
     * the fragment that the tapped item put into content_frame.
     */
    private View open(int drawerItem) {
        seenFirstRun();
        main = launch();
        main.findViewById(drawerItem).performClick();
        settle(300);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    private String loadedUrl(int drawerItem) {
        main.findViewById(drawerItem).performClick();
        settle(300);
        // Looking up web_view after each tap reads the web screen that is now shown.
        return shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** The data (not image) requests since the first asked ones. */
    private static List<String> dataAskedSince(int asked) {
        List<String> requests = server.requests();
        // subList is a view backed by the server's list, so it is copied before removeIf. For
        // example, with asked = 6 and 10 requests, the last four are kept and then any ending in
        // .png are dropped.
        requests = new ArrayList<>(requests.subList(asked, requests.size()));
        requests.removeIf(path -> path.endsWith(".png"));
        return requests;
    }

    @Test
    public void webViewScreensLoadTheirPagesAndSocialHandsOutsideLinksToTheBrowser() {
        WebView social = open(R.id.drawer_left_get_social).findViewById(R.id.web_view);
        assertTrue(shadowOf(social).getLastLoadedUrl().contains("/social.cfm"));
        // A link under the social portal returns false and loads inside the screen without
        // starting anything. Any other link is handed to the browser as ACTION_VIEW with that URL.
        assertFalse("a portal link loads in the screen", shadowOf(social).getWebViewClient().shouldOverrideUrlLoading(social, "http://deploy.example/social-portal/feed"));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(social).getWebViewClient().shouldOverrideUrlLoading(social, "http://photos.example/venue");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://photos.example/venue", browser.getDataString());

        assertTrue(loadedUrl(R.id.drawer_left_meeting).contains("/meetings-and-events.cfm"));
        String generalInformation = loadedUrl(R.id.drawer_left_general_info);
        // General information must load over https.
        assertTrue(generalInformation.startsWith("https://") && generalInformation.contains("/general-information.cfm"));
    }

    @Test
    public void settingsSwitchIsSavedAndMirroredToTheDrawer() {
        View settings = open(R.id.drawer_right_user_settings);
        // Clicking the settings switch saves the flag, and the right drawer's switch then shows
        // the same checked state.
        settings.findViewById(R.id.handicap_switch).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("handicapAccessibleDirectionsOnly", false));
        assertTrue(((SwitchCompat) main.findViewById(R.id.drawer_right_handicap_accessible_directions_only)).isChecked());
    }

    @Test
    public void reloadDataAndMapsFetchAgainAndFailuresSaySo() {
        View settings = open(R.id.drawer_right_user_settings);
        // The old list references are kept so that identity checks can show a reload swapped in
        // new lists.
        List<Category> categories = AppController.categories;
        ArrayList<MapImageUrl> maps = AppController.mapImageUrls;
        int asked = server.requests().size();

        settings.findViewById(R.id.btn_reload_data).performClick();
        // The reload makes four data calls, in the order categories, locations, floors and
        // destinations. The wait is on the count, and the extra settle lets the new lists be
        // stored before the order is compared.
        await(() -> dataAskedSince(asked).size() >= 4);
        settle(300);
        assertEquals(Arrays.asList("/categories/14", "/locations/14", "/floors/14", "/destinations"), dataAskedSince(asked));
        assertNotSame(categories, AppController.categories);

        settings.findViewById(R.id.btn_reload_maps).performClick();
        // A maps reload is recognised by the reference changing, which shows that a new list was
        // assigned. It holds the same three floors.
        await(() -> AppController.mapImageUrls != maps);
        assertEquals(3, AppController.mapImageUrls.size());

        server.setOffline(true);
        try {
            // The settle lets the earlier reload finish before the offline click.
            settle(300);
            settings.findViewById(R.id.btn_reload_data).performClick();
            await(() -> "Internet Connection Error".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.setOffline(false);
        }
        // an error status at any step says so too
        for (String failing : new String[]{"/categories", "/locations", "/floors", "/destinations", "/maps"}) {
            // Each pass fails one path. Data paths are reached through the data button and /maps
            // through the maps button, and the toast is reset first so the wait sees only this
            // pass's message.
            server.setFailing(failing);
            ShadowToast.reset();
            settings.findViewById(failing.equals("/maps") ? R.id.btn_reload_maps : R.id.btn_reload_data).performClick();
            await(() -> "Internet Connection Error".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}

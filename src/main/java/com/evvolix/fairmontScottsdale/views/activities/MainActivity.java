/*
 * Runs the app's main screen, a drawer layout with a left and a right navigation panel around a
 * content frame that shows one fragment at a time. Setup waits for the permission check: only its
 * granted callback fetches the fragment manager and then wires the first-run dialogs, drawers,
 * search box and switch, ending with the view for tag 1. Drawer items carry numeric tags.
 * performMenuAction maps each tag to a fragment replacement, a barcode scan, a feedback email or a
 * call on the MyLocationsManager. Dialogs and the settings fragment call back through the listener
 * interfaces this class implements.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jksiezni.permissive.PermissionsGrantedListener;
import com.github.jksiezni.permissive.PermissionsRefusedListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseActivity;
import com.evvolix.fairmontScottsdale.base.BaseFragment;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;
import com.evvolix.fairmontScottsdale.utility.MyLocationsManager;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentLocationNotFound;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentLocationSaved;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentShareLocation;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentViewSavedLocations;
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

/**
 * Receives callbacks from the location-not-found, location-saved, saved-locations and
 * share-location dialogs, and from the user settings screen when its handicap switch changes.
 */
public class MainActivity extends BaseActivity implements DialogFragmentLocationNotFound.NotFoundDialogListener,
        DialogFragmentLocationSaved.DialogLocationSavedListener,
        DialogFragmentViewSavedLocations.DialogViewSavedLocationsListener,
        DialogFragmentShareLocation.DialogShareLocationsListener,
        UserSettingsFragment.HandicapCheckedChangeListener {


    /**
     * Root of the layout; both navigation views are drawers inside it. The menu buttons open and
     * close them, and tapping any drawer item closes its drawer.
     */
    @BindView(R.id.activity_main)
    DrawerLayout mDrawerLayout;
    /**
     * Shifted sideways by the drawer listener so the content slides along with whichever drawer is
     * moving.
     */
    @BindView(R.id.main_content)
    LinearLayout mMainContent;
    /**
     * Its id is the container that every fragment replacement targets.
     */
    @BindView(R.id.content_frame)
    FrameLayout mContentFrame;

    @BindView(R.id.left_navigation_view)
    NavigationView mLeftNavigationView;
    @BindView(R.id.right_navigation_view)
    NavigationView mRightNavigationView;

    @BindView(R.id.drawer_left_search_view)
    SearchView searchView;
    @BindView(R.id.drawer_left_general_info_container)
    LinearLayout mGeneralInfoContainer;
    /**
     * Mirrors the stored handicapAccessibleDirectionsOnly preference and is kept in step with the
     * settings screen through onCheckedChanged.
     */
    @BindView(R.id.drawer_right_handicap_accessible_directions_only)
    SwitchCompat handicapAccessibleDirectionsOnlySwitch;

    /**
     * Null until permissions are granted and initData runs; fragment transactions and the terms
     * dialog use it, so they cannot run before that.
     */
    private FragmentManager fm;
    /**
     * Tag of the fragment on screen, with -1 meaning none yet. It changes only when a tag produces
     * a fragment, so scan, feedback, share or save leave it as it was. onHeaderTap reads it to
     * avoid rebuilding a navigate view that is already shown.
     */
    private int selectedMenuIndex = -1;

    private String strQuery;

    /**
     * Created in onCreate before the permission check, so the dialog callbacks find it non-null
     * even if setup never ran.
     */
    protected MyLocationsManager locationsManager;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        locationsManager = new MyLocationsManager(this);

        // Binding must follow setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // initData and initUI run only inside the granted callback, so with permissions refused
        // the drawers, switch and content stay unwired and fm stays null.
        MWCUtils.getInstance().check_permissions(this, new PermissionsGrantedListener() {
            @Override
            public void onPermissionsGranted(String[] permissions) throws SecurityException {

                // Order matters: showTerms and performMenuAction inside initUI both use fm, which
                // initData assigns.
                initData();
                initUI();
            }
        }, new PermissionsRefusedListener() {
            @Override
            public void onPermissionsRefused(String[] permissions) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //we only want to close app only if user presses back button twice, otherwise stay on the screen
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        // A press while the flag is still set finishes the activity. The first press only sets the
        // flag and shows a hint.
        if (doubleBackToExitPressedOnce) {
            this.finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag 2000 ms later, so the two presses must fall within two seconds. Presses
        // at 0 and 1500 ms exit; presses at 0 and 2500 ms just show the toast twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Positive button of the location-not-found dialog; saves the current location through the
     * shared manager.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        locationsManager.saveLocation();
    }

    @Override
    public void onViewSavedLocations() {
        locationsManager.viewSavedLocations();
    }

    /**
     * Sends a subject and a body containing a custom-scheme link whose destinationSlug parameter
     * is the slug lowercased, so "Lobby" becomes destinationSlug=lobby. The chooser lets the user
     * pick the sending app.
     */
    @Override
    public void shareLocationWithEmail(String slug) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Fairmont Scottsdale Princess Location Sharing");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "I'd like to share my Fairmont Scottsdale Princess Location with you: fairmontscottsdale://shareLocation?destinationSlug=" + slug.toLowerCase());

        startActivity(Intent.createChooser(emailIntent, "Send Email"));

    }

    @Override
    public void shareLocationWithTextMessage(String slug) {

        // The bare sms: URI names no recipient, so the user picks one in the messaging app. The
        // body carries the same lowercased-slug link as the email version.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        smsIntent.putExtra("sms_body", "I'd like to share my Fairmont Scottsdale Princess Location with you: fairmontscottsdale://shareLocation?destinationSlug=" + slug.toLowerCase());
        startActivity(smsIntent);
    }

    private void initData() {

        fm = getSupportFragmentManager();

    }

    /**
     * Shows the first-run dialogs, wires the drawers, search and switch, then loads the navigate
     * view as the starting content.
     */
    private void initUI() {


        // show tutorial dialog fragment (first time run only)
        if (!commonUtils.getBooleanFromSharedPreference(this, "shownTutorialMain")) {

            // Runs any queued fragment transactions before the dialog adds its own.
            getSupportFragmentManager().executePendingTransactions();

            // The preference key is passed to the dialog together with the image to display.
            android.support.v4.app.DialogFragment newFragment = TutorialDialogFragment.newInstance("shownTutorialMain", R.drawable.world_center_tutorial_1);
            // Not cancelable, so neither back nor an outside tap dismisses it.
            newFragment.setCancelable(false);
            newFragment.show(getSupportFragmentManager(), "");
        }

        // Each first-run dialog checks its own flag, so on a fresh install both can appear at
        // once.
        showTerms();


        setDrawerSliding();
        setSearchView();
        setSwitch();

        // Tag 1 creates a NavigateFragment and sets selectedMenuIndex to 1.
        performMenuAction(1); // initial View
    }

    @OnClick(R.id.left_menu_image_button)
    public void onLeftMenu() {
        if (mDrawerLayout.isDrawerOpen(mLeftNavigationView)) {
            mDrawerLayout.closeDrawer(mLeftNavigationView);
        } else {
            mDrawerLayout.openDrawer(mLeftNavigationView);
        }
    }

    @OnClick(R.id.toolBarHeader)
    public void onHeaderTap() {
        // Skips the replacement when the navigate view is already current, so repeated taps do not
        // build a new NavigateFragment each time.
        if (this.selectedMenuIndex != 1) {

            NavigateFragment navigateFragment = new NavigateFragment();

            // Insert the fragment by replacing any existing fragment
            this.selectedMenuIndex = 1;
            fm.beginTransaction().replace(mContentFrame.getId(), navigateFragment).commit();
        }
    }

    // left button clicked
    @OnClick({R.id.drawer_left_navigate, R.id.drawer_left_near_me, R.id.drawer_left_view_map, R.id.drawer_left_meeting, R.id.drawer_left_get_social, R.id.drawer_left_general_info, R.id.drawer_left_feedback})
    public void onDrawerLeft(View view) {

        // Closes the drawer before acting, so new content or a launched screen is not hidden
        // behind it.
        mDrawerLayout.closeDrawer(mLeftNavigationView);

        // Each item's tag must be a string that parses as an integer. A missing tag or a
        // non-numeric tag throws here.
        performMenuAction(Integer.valueOf(view.getTag().toString()));
    }
    @OnClick(R.id.drawer_left_info)
    public void onGeneralInfo() {
        // Expands or collapses the general-information section inside the left drawer; GONE also
        // frees the space it took.
        mGeneralInfoContainer.setVisibility(mGeneralInfoContainer.getVisibility() == View.VISIBLE ? View.GONE:View.VISIBLE);
    }

    @OnClick(R.id.right_menu_image_button)
    public void onRightMenu() {
        if (mDrawerLayout.isDrawerOpen(mRightNavigationView)) {
            mDrawerLayout.closeDrawer(mRightNavigationView);
        } else {
            mDrawerLayout.openDrawer(mRightNavigationView);
        }
    }
    // right button clicked
    @OnClick({R.id.drawer_right_share_location, R.id.drawer_right_save_location, R.id.drawer_right_view_my_saved_locations, R.id.drawer_right_notifications_alerts, R.id.drawer_right_user_settings})
    public void onDrawerRightButton(View view) {

        // Same pattern as the left drawer: close first, then dispatch on the item's numeric tag.
        mDrawerLayout.closeDrawer(mRightNavigationView);

        performMenuAction(Integer.valueOf(view.getTag().toString()));
    }

    /**
     * Dispatches a menu tag. Tags 1–3, 5–7, 13 and 14 build a fragment; 4 starts a barcode scan; 8
     * opens a feedback email; 10 and 11 share or save through the manager; 12 lists saved
     * locations. Any other tag does nothing.
     */
    public void performMenuAction(int tag) {

        BaseFragment fragment = null;

        switch (tag) {

            case 1: // navigate

                fragment = new NavigateFragment();
                break;

            case 2: // near me:

                fragment = new NearMeFragment();
                break;

            case 3: //view map

                fragment = new ViewMapFragment();
                break;

            case 4: //scan for a destination

                IntentIntegrator scanIntegrator = new IntentIntegrator(this);
                // The scan result arrives later in onActivityResult. fragment stays null here, so
                // the current content is not replaced.
                scanIntegrator.initiateScan();

                break;

            case 5: // meetings and events:

                fragment = new MeetingsAndEventsFragment();
                break;

            case 6: //get social

                fragment = new SocialFragment();
                break;

            case 7: //general information

                fragment = new GeneralInformationFragment();
                break;

            case 8: //feedback

                String sSubject = "Wayfinding Feedback (Fairmont Scottsdale Princess)";
                String sMessage = "";
                String sIntentType = "text/plain";

                // sendEmail reports whether an email could be started, and a false result leads to
                // the alert instead.
                boolean bEmailSent = commonUtils.sendEmail(this, sIntentType, sSubject, sMessage);

                if (!bEmailSent) {
                    commonUtils.showAlertDialog(this, "Cannot Send Mail", "We cannot send feedback via e-mail, because the Mail application has not been setup.");
                }

                break;

            case 10: //Share

                locationsManager.shareLocation();
                break;

            case 11: //Save

                locationsManager.saveLocation();
                break;

            case 12: //View Saved Locations

                MyLocationsManager locationsManager = new MyLocationsManager(this);

                locationsManager.viewSavedLocations();
                break;

            case 13: //Notifications

                fragment = new NotificationsAndAlerts();
                break;

            case 14: //User Settings

                fragment = new UserSettingsFragment();
                break;

        }

        // Only fragment-producing tags reach this block, so selectedMenuIndex tracks the fragment
        // on screen. replace removes whatever fragment was in the frame.
        if (fragment != null) {

            // Insert the fragment by replacing any existing fragment
            this.selectedMenuIndex = tag;
            // commit schedules the transaction rather than running it immediately.
            fm.beginTransaction().replace(mContentFrame.getId(), fragment).commit();
        }
    }

    private void showTerms() {

        // show terms dialog fragment (first time run only)
        if (!commonUtils.getBooleanFromSharedPreference(this, "shownTerms")) {

            android.support.v4.app.DialogFragment termsDialogFragment = TermsDialogFragment.newInstance();
            termsDialogFragment.setCancelable(false);
            // Shown with fm, so this must run after initData.
            termsDialogFragment.show(fm, "");
        }
    }

    /**
     * Moves the main content with the drawer by slideOffset (0 to 1) times that drawer's width:
     * rightward for the left drawer, leftward for the right. A 300 px drawer half open (0.5)
     * shifts the content 150 px right, or -150 px for the right drawer.
     */
    private void setDrawerSliding() {
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                if (drawerView.equals(mLeftNavigationView)) {
                    float moveFactor = (mLeftNavigationView.getWidth() * slideOffset);
                    mMainContent.setTranslationX(moveFactor);
                }
                if(drawerView.equals(mRightNavigationView)){
                    float moveFactor = -(mRightNavigationView.getWidth() * slideOffset);
                    mMainContent.setTranslationX(moveFactor);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }


    private void setSearchView() {
        // On submit: stores the query, dispatches tag 0, clears the box and closes the left
        // drawer. Returning false leaves the SearchView's default submit handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                strQuery = query;

                performMenuAction(0);

                searchView.setQuery("", false);
                // Keeps the box expanded after its text is cleared.
                searchView.setIconified(false);
                mDrawerLayout.closeDrawer(mLeftNavigationView);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }
    private void setSwitch() {

        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write the preference back.
        boolean handicapAccessibleDirectionsOnly = commonUtils.getBooleanFromSharedPreference(this, "handicapAccessibleDirectionsOnly");
        handicapAccessibleDirectionsOnlySwitch.setChecked(handicapAccessibleDirectionsOnly);
        handicapAccessibleDirectionsOnlySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commonUtils.setBooleanToSharedPreference(MainActivity.this, "handicapAccessibleDirectionsOnly", isChecked);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that do not come from the scanner, and
        // those go to the superclass. A scanner result with null contents means the scan was
        // cancelled.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents()==null) {

                Toast toast = Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG);
                toast.show();

            } else {

                Log.w("Princess Navigator", scanningResult.getContents());

                Toast toast = Toast.makeText(this,
                        "Scanned: " + scanningResult.getContents(), Toast.LENGTH_LONG);
                toast.show();

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Called when the settings screen toggles its own switch. If the state changes, setChecked
        // fires this switch's listener, which stores the same value again.
        handicapAccessibleDirectionsOnlySwitch.setChecked(checked);
    }

    @Override
    public void goToSelectedLocation(String destinationSlug, String locationName, String locationId) {

    }

    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }
}

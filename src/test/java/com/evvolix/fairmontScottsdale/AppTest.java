package com.evvolix.fairmontScottsdale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.evvolix.fairmontScottsdale.gimbal.GimbalModel;
import com.evvolix.fairmontScottsdale.views.activities.MainActivity;
import com.evvolix.fairmontScottsdale.views.activities.SplashActivity;
import com.gimbal.android.BeaconManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import venueserver.VenueServer;

/**
 * Starts the app as its host does, against the venue stand-in server, and gives the tests the
 * user's moves: taps, rows, beacons, waiting for the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static VenueServer server;
    protected Application app;
    /** The MainActivity that launch() opened, to pause, resume or recreate it. */
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startVenue() throws Exception {
        // One server a Robolectric sandbox (tests of another graphics mode run in another one).
        if (server == null) server = VenueServer.start(new File("stubs/venue/data"));
        server.useAsProxy();
        server.setFailing(null);
        app = RuntimeEnvironment.getApplication();
        AppController.categories = null;
        AppController.locations = null;
        AppController.beacons = null;
        AppController.destinations = null;
        AppController.mapImageUrls = null;
        AppController.routePath = null;
        AppController.nearestBeaconSighting = null;
        GimbalModel.getInstance().setBeaconSighting(null);
        // A new install: a new image loader, also for loads off the main thread, and a new disk
        // cache (no request of an earlier test left waiting, no image of one kept), and
        // ButterKnife's click debouncer enabled (its re-enabling post dies with a test's looper).
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Field backgroundLoader = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        backgroundLoader.setAccessible(true);
        backgroundLoader.set(RequestManagerRetriever.get(), null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    protected void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A user who has seen the tutorial and accepted the terms. */
    protected void seenFirstRun() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("shownTutorialMain", true).putBoolean("shownTerms", true)
                .putBoolean("shownTutorialWayFind", true).commit();
    }

    /** Runs the main looper, moving the clock on, until cond holds. */
    protected static void await(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets delayed work and replies of the next millis of app time run. */
    protected static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** SplashActivity with permissions granted; returns the MainActivity it starts. */
    protected MainActivity launch() {
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null || splash.isFinishing());
        assertNotNull("SplashActivity started nothing", started[0]);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        return mainController.get();
    }

    /** The activity that app started last, built and shown. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Another app on the device that takes this intent. */
    protected void installApp(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The middle of the image that the map view shows lies at the view's centre. */
    protected static void assertMiddleAtCentre(ImageView map) {
        float[] middle = {map.getDrawable().getIntrinsicWidth() / 2f, map.getDrawable().getIntrinsicHeight() / 2f};
        map.getImageMatrix().mapPoints(middle);
        assertEquals(map.getWidth() / 2f, middle[0], 1f);
        assertEquals(map.getHeight() / 2f, middle[1], 1f);
    }

    protected static void bringBeaconIntoRange(String beaconId) {
        BeaconManager.reportSighting(beaconId);
    }

    protected static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && (!(fragment instanceof DialogFragment) || ((DialogFragment) fragment).getDialog().isShowing())) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The row at position of a list, laid out as on a screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A finger tap on row position of a list. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}

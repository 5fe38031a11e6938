/*
 * Starts the app once as a Robolectric test, with the beacon named by the beacon system property
 * in range if it is set. After 3 s of app time it prints the activity name, the beacon identifier
 * and every visible non-empty text. It then saves a PNG screenshot of the whole window under
 * target.
 */
package com.evvolix.fairmontScottsdale;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvolix.fairmontScottsdale.views.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app as its host starts it, against the venue stand-in server.
 * Not part of the test suite; run it with mvn -B test -Dtest=Launcher [-Dbeacon=ID].
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    @Test
    public void start() throws IOException {
        String beacon = System.getProperty("beacon");
        if (beacon != null) bringBeaconIntoRange(beacon);
        MainActivity main = launch();
        // Gives asynchronous loads time to land before the window is read.
        settle(3000);

        View window = main.getWindow().getDecorView();
        System.out.println("Activity: " + main.getClass().getSimpleName()
                + (beacon == null ? "" : ", beacon in range: " + AppController.nearestBeaconSighting.getBeacon().getIdentifier()));
        printTexts(window);

        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels into the bitmap.
        window.draw(new Canvas(screenshot));
        File file = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree; texts print depth-first in child order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

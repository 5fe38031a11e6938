/*
 * Stand-in for the Gimbal beacon SDK (a device's service, not served by any registry):
 * it accepts the API key and keeps whether the SDK was started.
 */
package com.gimbal.android;

import android.app.Application;

public class Gimbal {
    private static boolean started;

    public static void setApiKey(Application application, String key) {
    }

    public static void start() {
        started = true;
    }

    public static void stop() {
        started = false;
    }

    public static boolean isStarted() {
        return started;
    }
}

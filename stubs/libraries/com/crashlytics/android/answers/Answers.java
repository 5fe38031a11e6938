/*
 * Stand-in for Crashlytics Answers (an analytics service): accepts events and sends nothing.
 */
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
    }
}

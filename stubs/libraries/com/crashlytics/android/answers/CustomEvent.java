/*
 * Stand-in for Crashlytics Answers: a named event with string attributes, sent nowhere.
 */
package com.crashlytics.android.answers;

public class CustomEvent {

    public CustomEvent(String name) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}

/*
 * Small helpers the screens reach through one shared instance. They read and write boolean flags
 * in the default SharedPreferences, send text by e-mail through an ACTION_SEND intent, and show an
 * OK alert or a short toast.
 */
package com.evvolix.fairmontScottsdale.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Preference flags, e-mail, alerts and toasts shared by the screens.
 */
public class CommonUtils {
    private static CommonUtils instance;

    public static synchronized CommonUtils getInstance() {
        if (instance == null) instance = new CommonUtils();
        return instance;
    }

    /**
     * An unset key reads as false.
     */
    public boolean getBooleanFromSharedPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public void setBooleanToSharedPreference(Context context, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getBooleanFromSharedPreference already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false, starting nothing, when no installed app takes the mail.
     */
    public boolean sendEmail(Activity activity, String type, String subject, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // type is a MIME type such as text/plain, and it decides which apps can take the intent.
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // Without this check, startActivity would throw ActivityNotFoundException when no app
        // handles the intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    public void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

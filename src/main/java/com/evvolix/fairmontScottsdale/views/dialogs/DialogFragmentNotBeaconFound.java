/*
 * Builds a plain AlertDialog with fixed text. Its OK button has no listener, so it only closes the
 * dialog, and no result is sent anywhere.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells that no beacon is in range.
 */
public class DialogFragmentNotBeaconFound extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("No Beacon Found")
                .setMessage("There is no beacon in range. Please try again near a beacon.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}

/*
 * Builds an AlertDialog with a Try Again button that calls back into the host activity and a
 * Cancel button that only closes it. onAttach stores the activity as the listener that the button
 * later calls, and the framework runs it before onCreateDialog.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Tells that the user's location could not be found. "Try Again" goes to the host activity, which
 * must implement NotFoundDialogListener.
 */
public class DialogFragmentLocationNotFound extends DialogFragment {

    private NotFoundDialogListener mListener;

    public interface NotFoundDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (NotFoundDialogListener) activity;
        } catch (ClassCastException e) {
            // The rethrown exception names the activity. A host that lacks the interface therefore
            // fails at attach time with a readable message, instead of on the first click.
            throw new ClassCastException(activity.toString()
                    + " must implement NotFoundDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Location Not Found")
                .setMessage("We could not find your location. Please make sure Bluetooth is on and try again.")
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself after this callback returns.
                        mListener.onDialogPositiveClick(DialogFragmentLocationNotFound.this);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}

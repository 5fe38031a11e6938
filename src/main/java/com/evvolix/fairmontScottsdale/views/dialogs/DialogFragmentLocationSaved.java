/*
 * Shows a small untitled dialog that confirms a location was saved. The caller passes a display
 * name and a time text through setArguments(String, String), and onViewCreated copies them into
 * two text views. onAttach captures the host activity as the listener, so that activity must
 * implement DialogLocationSavedListener. Tapping the view-saved-locations row notifies the host
 * and then closes the dialog, while the close image only closes it.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvolix.fairmontScottsdale.R;

public class DialogFragmentLocationSaved extends DialogFragment {

    private TextView tv_locationName, tv_location_time;

    /**
     * These two texts live only in plain fields, not in the fragment's argument Bundle, so
     * setArguments(String, String) must be called before the view is created or the text views
     * stay empty.
     */
    private String currentTimeAndDate;
    private String beaconName;

    private LinearLayout ll_view_saved_locations;
    private DialogLocationSavedListener mListener;

    /**
     * Implemented by the host activity; onViewSavedLocations is called just before the dialog
     * dismisses itself, so the host can open the saved-locations list while this dialog goes away.
     */
    public interface DialogLocationSavedListener {
        void onViewSavedLocations();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mListener = (DialogLocationSavedListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement DialogLocationSavedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_location_saved, container);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        tv_locationName = (TextView) view.findViewById(R.id.tv_location_name);
        tv_location_time = (TextView) view.findViewById(R.id.tv_location_time);

        ll_view_saved_locations = (LinearLayout) view.findViewById(R.id.ll_view_saved_locations);
        ll_view_saved_locations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is notified first and the dialog is dismissed second, so the host's
                // handler still runs while this fragment is attached.
                mListener.onViewSavedLocations();
                DialogFragmentLocationSaved.this.dismiss();
            }
        });

        ImageView btnClose_dialog_location_saved = (ImageView) view.findViewById(R.id.btnClose_dialog_location_saved);
        btnClose_dialog_location_saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragmentLocationSaved.this.dismiss();
            }
        });

        // A name or time that was never set is null, and TextView shows null as empty text rather
        // than failing.
        tv_locationName.setText(beaconName);
        tv_location_time.setText(currentTimeAndDate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature can only be requested before the dialog's content is set, and
        // onCreateDialog runs before the inflated view is attached, so this is the point where the
        // title bar can still be removed.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Overloads the framework's setArguments(Bundle) with a different signature, so it stores the
     * two strings without touching the Bundle.
     */
    public void setArguments(String currentTimeAndDate, String beaconName) {
        this.currentTimeAndDate = currentTimeAndDate;
        this.beaconName = beaconName;
    }

}

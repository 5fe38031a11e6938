/*
 * Offers to share a location's name by text message or email. The name is set through
 * setArguments(String) before the view is created and is shown in a text view. The same fragment
 * is the click listener for the close image and the two share rows. onClick switches on the view
 * id and forwards the name to the host activity, which onAttach requires to implement
 * DialogShareLocationsListener.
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

public class DialogFragmentShareLocation extends DialogFragment implements View.OnClickListener {

    /**
     * Stored only in this field, not in the argument Bundle; it must be set before onViewCreated
     * for the label to show and before a share row is tapped.
     */
    private String beaconName;

    private DialogShareLocationsListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mListener = (DialogShareLocationsListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement DialogShareLocationsListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_share_location, container);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ImageView btnClose_dialog_share_location = (ImageView) view.findViewById(R.id.btnClose_dialog_share_location);
        // All three clickable views use this fragment as their listener, so each one needs its own
        // case in onClick.
        btnClose_dialog_share_location.setOnClickListener(this);

        LinearLayout ll_text_message = (LinearLayout) view.findViewById(R.id.ll_text_message);
        ll_text_message.setOnClickListener(this);

        LinearLayout ll_send_email = (LinearLayout) view.findViewById(R.id.ll_send_email);
        ll_send_email.setOnClickListener(this);

        TextView tv_location_name_dialog_share_location = (TextView) view.findViewById(R.id.tv_location_name_dialog_share_location);
        // If setArguments was not called, beaconName is null and the label shows empty.
        tv_location_name_dialog_share_location.setText(beaconName);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here because window features must be set before the dialog's content view is
        // added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onClick(View v) {

        // Ids without a case here fall through the switch and nothing happens.
        switch (v.getId()) {

            case R.id.btnClose_dialog_share_location: {
                this.dismiss();
                break;
            }
            case R.id.ll_text_message: {
                // Choosing a share option does not dismiss the dialog; only the close image does,
                // so the host decides whether to close it.
                mListener.shareLocationWithTextMessage(beaconName);
                break;
            }
            case R.id.ll_send_email: {
                mListener.shareLocationWithEmail(beaconName);
                break;
            }

        }

    }

    /**
     * Overloads setArguments with a String parameter, leaving the framework's Bundle arguments
     * untouched.
     */
    public void setArguments(String beaconName) {
        this.beaconName = beaconName;
    }

    public interface DialogShareLocationsListener {
        void shareLocationWithTextMessage(String locationName);

        void shareLocationWithEmail(String locationName);
    }
}

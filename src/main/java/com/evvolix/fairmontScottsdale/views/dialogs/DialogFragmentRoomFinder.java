/*
 * Asks the user for a room number and resolves it to a Location through MWCUtils, using the slug
 * "room-" followed by the number. The result is handed back to the target fragment, which is read
 * in onCreateView and must implement EnteredRoomNumber. ButterKnife binds the text field and the
 * two buttons. onResume sizes the window to full width, centred, and keeps it from resizing when
 * the keyboard opens.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.models.Location;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;

public class DialogFragmentRoomFinder extends DialogFragment {
    @BindView(R.id.et_room_number)
    EditText etRoomNumber;
    /**
     * Set from getTargetFragment() during onCreateView, so the caller must call setTargetFragment
     * with an EnteredRoomNumber before showing the dialog; otherwise the cast fails or callback
     * stays null.
     */
    private EnteredRoomNumber callback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_room_finder, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        callback = (EnteredRoomNumber) this.getTargetFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;

    }


    @Override
    public void onResume() {

        Window window = getDialog().getWindow();

        if (window != null) {
            // Full width and content height, so the input row spans the screen instead of taking
            // the default dialog width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            // With ADJUST_NOTHING the window keeps its size and position when the soft keyboard
            // appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        super.onResume();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelButton() {
        dismiss();
    }

    @OnClick(R.id.btn_find_room)
    public void onFindRoom() {
        // The empty check uses the untrimmed text, while the lookup uses the trimmed text; an
        // input of only spaces passes the check and is looked up as "room-".
        if (!etRoomNumber.getText().toString().equals("")) {
            String requestedRoomNumber = etRoomNumber.getText().toString().trim();
            // For the input " 204 ", the trimmed value is "204" and the slug looked up is
            // "room-204".
            Location selectedLocation = MWCUtils.getInstance().getLocationBySlug("room-" + requestedRoomNumber);
            if (selectedLocation != null) {
                // On a match, the target fragment gets the Location and the dialog closes; on a
                // miss, the dialog stays open with a toast so the user can correct the number.
                callback.onEnterNumber(selectedLocation);
                dismiss();
            } else {
                Toast.makeText(getContext(), "Sorry, but we couldn't locate room " + requestedRoomNumber + ". Please check your room number and try again", Toast.LENGTH_LONG).show();
            }
        } else
            Toast.makeText(getContext(), "Please endter the room number to find.", Toast.LENGTH_LONG).show();
    }

    public interface EnteredRoomNumber {
        public void onEnterNumber(Location location);
    }
}

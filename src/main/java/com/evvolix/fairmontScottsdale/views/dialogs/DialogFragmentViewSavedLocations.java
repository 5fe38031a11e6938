/*
 * Lists the user's saved locations and reports the floor and map placement of the one tapped. Each
 * saved location is a JSON string in a string set. setArguments(Set) parses the set into four
 * parallel lists: name, x, y and floor. onViewCreated shows the names in a ListView, and a tap
 * sends the matching floor, x and y to the host activity, which onAttach requires to implement
 * DialogViewSavedLocationsListener.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.utility.MyLocationsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogFragmentViewSavedLocations extends DialogFragment {

    /**
     * Parallel lists: the click handler uses the same position to read a name's floor, x and y, so
     * they must be filled together and in the same order.
     */
    private ArrayList<String> listOfLocations;
    private ArrayList<String> listOfPlacementX;
    private ArrayList<String> listOfPlacementY;
    private ArrayList<String> listOfFloors;

    private DialogViewSavedLocationsListener mListener;

    /**
     * The floor and both placements are passed on as the strings read from the JSON, without any
     * number parsing.
     */
    public interface DialogViewSavedLocationsListener {
        void goToSelectedLocation(String Floor, String x_placement, String y_placement);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mListener = (DialogViewSavedLocationsListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement DialogViewSavedLocationsListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_view_saved_locations, container);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        TextView btn_cancel_dialog_saved_locations = (TextView) view.findViewById(R.id.btn_cancel_dialog_saved_locations);
        btn_cancel_dialog_saved_locations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragmentViewSavedLocations.this.dismiss();
            }
        });

        ListView lv_saved_locations_dialog_saved_locations = (ListView) view.findViewById(R.id.lv_saved_locations_dialog_saved_locations);
        // listOfLocations comes from setArguments(Set) before the view is created; a dialog made
        // anew (after a rotation) reads the saved locations again, as MyLocationsManager does.
        if (listOfLocations == null) setArguments(getActivity().getPreferences(Context.MODE_PRIVATE).getStringSet(MyLocationsManager.SAVED_LOCATIONS, null));
        // The adapter shows the name list directly, so list position equals index into all four
        // lists.
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listOfLocations);
        lv_saved_locations_dialog_saved_locations.setAdapter(adapter);

        lv_saved_locations_dialog_saved_locations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry does not dismiss the dialog; only the cancel text does.
                mListener.goToSelectedLocation(listOfFloors.get(position), listOfPlacementX.get(position), listOfPlacementY.get(position));
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    /**
     * Converts stored JSON strings into the four lists; for example,
     * {"Friendly_name":"Pool","Placement_x":"120","Placement_y":"45","Floor":"2"} adds "Pool",
     * "120", "45" and "2" at the same index.
     */
    public void setArguments(Set<String> listOfLocationsMap) {

        // A null set, such as when no preference exists yet, becomes an empty set, so the dialog
        // shows an empty list instead of failing.
        if (listOfLocationsMap == null) {
            listOfLocationsMap = new HashSet<>();
        }

        // Each call replaces the lists rather than appending, so calling it again does not
        // duplicate entries.
        listOfLocations = new ArrayList<>(listOfLocationsMap.size());
        listOfPlacementX = new ArrayList<>(listOfLocationsMap.size());
        listOfPlacementY = new ArrayList<>(listOfLocationsMap.size());
        listOfFloors = new ArrayList<>(listOfLocationsMap.size());

        JSONObject savedLocation;

        // A set has no defined order here, so the displayed order follows the set's iteration and
        // may not match the order in which locations were saved.
        for (String savedLocationString : listOfLocationsMap) {

            try {
                // Any entry that is not valid JSON, or lacks one of the four keys, throws
                // JSONException at this point or at the getString call that follows.
                savedLocation = new JSONObject(savedLocationString);
                listOfLocations.add(savedLocation.getString("Friendly_name"));
                listOfPlacementX.add(savedLocation.getString("Placement_x"));
                listOfPlacementY.add(savedLocation.getString("Placement_y"));
                listOfFloors.add(savedLocation.getString("Floor"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}

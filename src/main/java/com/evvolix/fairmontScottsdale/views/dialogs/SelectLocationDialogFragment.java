/*
 * Shows a list dialog built from AppController.locations, minus the Guest Rooms category, sorted
 * by display name and drawn through LocationAdapter. A tap on a row passes that Location to
 * onLocationSelected and closes the dialog. Subclasses override onLocationSelected to send the
 * pick elsewhere.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.adapters.LocationAdapter;
import com.evvolix.fairmontScottsdale.models.Location;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the venue's places, guest rooms left out, sorted by name, to pick where the user starts.
 * The pick goes to the target fragment, which must implement SelectLocationListener.
 */
public class SelectLocationDialogFragment extends DialogFragment {
    /**
     * The filtered, sorted copy that the adapter shows, kept so a tapped position maps to the same
     * Location.
     */
    private ArrayList<Location> locations;

    public interface SelectLocationListener {
        void onSelectedFloor(Location location);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_select_floor, container, false);

        locations = new ArrayList<>();
        for (Location location : AppController.locations) {
            // getCategory is called on every location, so each one must have a category. The match
            // ignores case, so guest rooms in lower case is left out too.
            if (!location.getCategory().equalsIgnoreCase("Guest Rooms")) locations.add(location);
        }
        Collections.sort(locations, new Comparator<Location>() {
            @Override
            public int compare(Location lhs, Location rhs) {
                // Example: Spa, atrium and Bar sort as atrium, Bar, Spa.
                return lhs.getLocation().compareToIgnoreCase(rhs.getLocation());
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new LocationAdapter(getContext(), locations, false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The pick is handed over before dismiss, while the fragment is still attached.
                onLocationSelected(locations.get(position));
                dismiss();
            }
        }));
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * The caller must set the target fragment with setTargetFragment, and that fragment must
     * implement SelectLocationListener, or this cast or call throws.
     */
    protected void onLocationSelected(Location location) {
        ((SelectLocationListener) getTargetFragment()).onSelectedFloor(location);
    }
}

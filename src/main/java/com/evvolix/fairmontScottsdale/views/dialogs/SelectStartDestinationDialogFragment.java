package com.evvolix.fairmontScottsdale.views.dialogs;

import com.evvolix.fairmontScottsdale.models.Location;

/**
 * The start-place picker of a route; the pick goes to the host activity, which must implement
 * SelectStartDestinationListener.
 */
public class SelectStartDestinationDialogFragment extends SelectLocationDialogFragment {

    public interface SelectStartDestinationListener {
        void onSelectedDestination(Location location);
    }

    @Override
    protected void onLocationSelected(Location location) {
        ((SelectStartDestinationListener) getActivity()).onSelectedDestination(location);
    }
}

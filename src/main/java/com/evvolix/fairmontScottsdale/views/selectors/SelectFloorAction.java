package com.evvolix.fairmontScottsdale.views.selectors;

/**
 * Implemented by a host activity that takes the floor picked in SelectFloorDialogFragment.
 */
public interface SelectFloorAction {
    void onSelectedFloor(int floorNumber);
}

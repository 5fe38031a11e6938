package com.evvolix.fairmontScottsdale.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseFragment;

/**
 * Notifications and alerts screen. Nothing sends it notifications, so it says there are none.
 */
public class NotificationsAndAlerts extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications, container, false);
    }

    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }
}

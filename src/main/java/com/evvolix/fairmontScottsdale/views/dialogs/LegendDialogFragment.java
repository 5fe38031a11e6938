/*
 * Inflates a fixed legend layout as a support-library dialog. ButterKnife binds the close button's
 * click to onClose, which dismisses it. newInstance takes no arguments.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvolix.fairmontScottsdale.R;

/**
 * The route map's legend: current step, other steps and the destination marker.
 */
public class LegendDialogFragment extends DialogFragment {

    public static LegendDialogFragment newInstance() {
        return new LegendDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_legend, container, false);
        // bind wires the @OnClick method. Without it, the close button does nothing.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.close_button)
    public void onClose() {
        dismiss();
    }
}

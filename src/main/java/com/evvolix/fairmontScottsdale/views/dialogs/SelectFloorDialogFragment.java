/*
 * Shows a list of floors in a dialog and reports the one the user picks. newInstance stores the
 * current floor and a caller type in the arguments. onCreateView binds the RecyclerView and builds
 * the adapter from AppController.mapImageUrls. A tap reads the floor number at the tapped position
 * and sends it either to the target fragment or to the host activity, depending on the caller
 * type, then dismisses the dialog.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.adapters.SelectFloorAdapter;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemClickListener;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemDecoration;
import com.evvolix.fairmontScottsdale.views.selectors.SelectFloorAction;

import java.util.ArrayList;

public class SelectFloorDialogFragment extends DialogFragment {
    private Context mContext;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectFloorAdapter mSelectFloorAdapter;
    private ArrayList<MapImageUrl> mapImageUrls;
    private SelectFloorListener callback;
    /**
     * 0 means the caller is a target fragment implementing SelectFloorListener; any other value
     * means the host activity implements SelectFloorAction.
     */
    private int fromViewType;

    public SelectFloorDialogFragment() {
    }

    /**
     * The dialog must be built here, because initData reads getArguments(); with the empty
     * constructor alone, the arguments are null.
     */
    public static SelectFloorDialogFragment newInstance(int currentFloorNumber, int fromViewType) {
        SelectFloorDialogFragment selectFloorDialogFragment = new SelectFloorDialogFragment();
        Bundle args = new Bundle();
        args.putInt("currentFloorNumber", currentFloorNumber);
        args.putInt("fromViewType", fromViewType);
        selectFloorDialogFragment.setArguments(args);
        return selectFloorDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_select_floor, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        mContext = getContext();
        // Holds the same list reference as the static AppController field, so the adapter and the
        // click handler index the same entries.
        mapImageUrls = AppController.mapImageUrls;
        // Defaults: floor 1 and type 0 when a key is absent from the arguments.
        int currentFloorNumber = getArguments().getInt("currentFloorNumber", 1);
        fromViewType = getArguments().getInt("fromViewType", 0);
        mSelectFloorAdapter = new SelectFloorAdapter(mapImageUrls, currentFloorNumber);
        // Read even when fromViewType is not 0; the value is only used on the type-0 path.
        callback = (SelectFloorListener) this.getTargetFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setHasFixedSize(true);
        // reverseLayout is true, so position 0 is drawn at the bottom and the list fills upward,
        // while positions still map directly to mapImageUrls.
        LinearLayoutManager mCurrentLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);
        mRecyclerView.setLayoutManager(mCurrentLayoutManager);
        mRecyclerView.setAdapter(mSelectFloorAdapter);
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(mContext, LinearLayoutManager.VERTICAL, android.R.color.darker_gray));
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, with fromViewType 0, tapping position 2 sends
                // mapImageUrls.get(2).getFloorNumber() to the target fragment; with fromViewType
                // 1, the same value goes to the activity cast to SelectFloorAction.
                if (fromViewType == 0)
                    callback.onSelectedFloor(mapImageUrls.get(position).getFloorNumber());
                else {
                    ((SelectFloorAction) getActivity()).onSelectedFloor(mapImageUrls.get(position).getFloorNumber());
                }
                // The dialog closes after any floor is picked, on both paths.
                dismiss();
            }
        }));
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
        // Sets full width and content height before super.onResume, so the list spans the screen.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButton() {
        dismiss();
    }

    public interface SelectFloorListener {

        void onSelectedFloor(int floorNumber);
    }
}

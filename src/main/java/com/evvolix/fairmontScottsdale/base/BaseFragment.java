/*
 * Gives fragments shared helpers, a wayfinding Retrofit service and a preset progress HUD, all set
 * in onCreate, plus a route request. getPath sends both points, shows the HUD while waiting,
 * stores a returned path list in the static AppController.routePath and calls onPathReady. It
 * calls onDataFailure instead when the call fails or the reply lacks a body or paths.
 */
package com.evvolix.fairmontScottsdale.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvolix.fairmontScottsdale.AppConfig;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.controller.ApiClient;
import com.evvolix.fairmontScottsdale.controller.ApiWayFindingProInterface;
import com.evvolix.fairmontScottsdale.controller.ResponseGetPath;
import com.evvolix.fairmontScottsdale.models.Destination;
import com.evvolix.fairmontScottsdale.utility.CommonUtils;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment implements AppConfig {
    public CommonUtils commonUtils = null;
    public MWCUtils mwcUtils;
    public ApiWayFindingProInterface apiWayFindingProInterface = null;
    public KProgressHUD progressHUD = null;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        progressHUD = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        this.commonUtils = CommonUtils.getInstance();
        this.mwcUtils = MWCUtils.getInstance();
        apiWayFindingProInterface = ApiClient.getWayFindingProClient().create(ApiWayFindingProInterface.class);
    }

    /**
     * Both points must be non-null: neither is checked here, so a null one throws
     * NullPointerException before the request is sent or the HUD is shown.
     */
    public void getPath(Destination origin, Destination destination) {
        // Each point is sent as its floor number plus an x,y string, x first.
        Call<ResponseGetPath> call = apiWayFindingProInterface.get_path("YOUR_WAYFINDING_KEY", BUILDING_ID, origin.getFloorNumber(), origin.getX() + "," + origin.getY(), destination.getFloorNumber(), destination.getX() + "," + destination.getY(), false);
        // The HUD is shown before enqueue and dismissed first in both callbacks, so it does not
        // stay up after a reply or failure.
        progressHUD.setLabel("Calculating Route").show();
        call.enqueue(new Callback<ResponseGetPath>() {
            @Override
            public void onResponse(@NonNull Call<ResponseGetPath> call, @NonNull Response<ResponseGetPath> response) {
                progressHUD.dismiss();
                if (response.body() != null && response.body().getDataPaths() != null) {
                    // Shared static state: whatever reads routePath in onPathReady sees this
                    // reply's paths.
                    AppController.routePath = response.body().getDataPaths();
                    onPathReady();
                } else {
                    onDataFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseGetPath> call, Throwable t) {
                progressHUD.dismiss();
                onDataFailure();
            }
        });
    }

    abstract public void onPathReady();

    abstract public void onDataFailure();
}

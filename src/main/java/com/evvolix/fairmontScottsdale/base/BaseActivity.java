/*
 * Gives activities shared helpers, two Retrofit API services and a preset progress HUD, plus a
 * route request with two ways to state the start. Either getPath overload sends both points to the
 * wayfinding service and shows the HUD while waiting. A returned path list goes into the static
 * AppController.routePath, after which onPathReady runs; a missing body or path list, or a failed
 * call, runs onDataFailure instead. Subclasses must let onCreate run through super before calling
 * getPath, since it fills the service and HUD fields.
 */
package com.evvolix.fairmontScottsdale.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvolix.fairmontScottsdale.AppConfig;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.controller.ApiClient;
import com.evvolix.fairmontScottsdale.controller.ApiMapsApiInterface;
import com.evvolix.fairmontScottsdale.controller.ApiWayFindingProInterface;
import com.evvolix.fairmontScottsdale.controller.ResponseGetPath;
import com.evvolix.fairmontScottsdale.models.Destination;
import com.evvolix.fairmontScottsdale.utility.CommonUtils;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity implements AppConfig {
    public MWCUtils mwcUtils;
    public CommonUtils commonUtils;
    public KProgressHUD progressHUD = null;
    public ApiMapsApiInterface mApiMapsApiInterface = null;
    public ApiWayFindingProInterface apiWayFindingProInterface = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.commonUtils = CommonUtils.getInstance();
        this.mwcUtils = MWCUtils.getInstance();
        mApiMapsApiInterface = ApiClient.getMapsApiClient().create(ApiMapsApiInterface.class);
        apiWayFindingProInterface = ApiClient.getWayFindingProClient().create(ApiWayFindingProInterface.class);

        // The HUD is only configured here; being non-cancellable, the user can't dismiss it while
        // a route is calculating, and each callback below dismisses it.
        progressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    public void getPath(Destination origin, Destination destination) {
        // A missing point only shows a toast; neither onPathReady nor onDataFailure is called, so
        // the subclass gets no callback.
        if (origin == null || destination == null) {
            Toast.makeText(BaseActivity.this, "Failed to determine route.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each point goes as a floor number plus an x,y string: x 12.5 and y 40.5 become
        // "12.5,40.5".
        Call<ResponseGetPath> call = apiWayFindingProInterface.get_path("YOUR_WAYFINDING_KEY", BUILDING_ID, origin.getFloorNumber(), origin.getX() + "," + origin.getY(), destination.getFloorNumber(), destination.getX() + "," + destination.getY(), false);
        progressHUD.setLabel("Calculating Route").show();
        call.enqueue(new Callback<ResponseGetPath>() {
            @Override
            public void onResponse(@NonNull Call<ResponseGetPath> call, @NonNull Response<ResponseGetPath> response) {
                progressHUD.dismiss();
                // The path counts as ready only when both the body and its path list are non-null;
                // an HTTP error status gives no body.
                if (response.body() != null && response.body().getDataPaths() != null) {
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

    /**
     * Starts from a raw position instead of a Destination: lat 33.5 and lng -111.9 are sent as
     * "33.5,-111.9" with the given floor number. Only destination is checked for null.
     */
    public void getPath(double myLat, double myLng, int myFloorNumber, Destination destination) {
        if (destination == null) {
            Toast.makeText(BaseActivity.this, "Failed to determine route.", Toast.LENGTH_SHORT).show();
            return;
        }

        Call<ResponseGetPath> call = apiWayFindingProInterface.get_path("YOUR_WAYFINDING_KEY", BUILDING_ID, myFloorNumber, myLat + "," + myLng, destination.getFloorNumber(), destination.getX() + "," + destination.getY(), false);
        progressHUD.setLabel("Calculating Route").show();
        call.enqueue(new Callback<ResponseGetPath>() {
            @Override
            public void onResponse(@NonNull Call<ResponseGetPath> call, @NonNull Response<ResponseGetPath> response) {
                progressHUD.dismiss();
                if (response.body() != null && response.body().getDataPaths() != null) {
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

    /**
     * Runs after AppController.routePath has been set from the reply.
     */
    abstract public void onPathReady();

    /**
     * Runs after a failed call, an empty reply or a reply without paths, but not for a null input.
     */
    abstract public void onDataFailure();
}

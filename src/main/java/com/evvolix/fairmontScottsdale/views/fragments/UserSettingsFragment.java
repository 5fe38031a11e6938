/*
 * A settings screen with a switch for handicap-accessible directions and two buttons that refresh
 * app data. The switch state is saved to shared preferences and passed to the hosting activity.
 * "Reload data" runs a chain of asynchronous calls: categories, then locations, then beacons, then
 * destinations. Each step starts the next only when its reply has a body with a success flag, and
 * stores its result in static AppController fields. "Reload maps" fetches the map image list as
 * raw text and parses the JSON array out of it. The progress HUD shown at the start is dismissed
 * by the last step or by showErrorMessage on any failure.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseFragment;
import com.evvolix.fairmontScottsdale.controller.ApiClient;
import com.evvolix.fairmontScottsdale.controller.ApiDeployInterface;
import com.evvolix.fairmontScottsdale.controller.ApiMapsApiInterface;
import com.evvolix.fairmontScottsdale.controller.ApiWayFindingProInterface;
import com.evvolix.fairmontScottsdale.controller.ResponseGetBeacons;
import com.evvolix.fairmontScottsdale.controller.ResponseGetCategories;
import com.evvolix.fairmontScottsdale.controller.ResponseGetDestinations;
import com.evvolix.fairmontScottsdale.controller.ResponseGetLocations;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSettingsFragment extends BaseFragment {

    @BindView(R.id.handicap_switch)
    SwitchCompat handicapSwitch;
    /**
     * Set in initData and used for the preference reads and writes and for the error toast.
     */
    private Context mContext;
    /**
     * The three API interfaces stay null until onCreateView runs initData, so the reload methods
     * must not run before the view is created.
     */
    public ApiDeployInterface mApiDeployInterface = null;
    public ApiMapsApiInterface mApiMapsApiInterface = null;
    public ApiWayFindingProInterface mApiWayFindingProInterface = null;

    /**
     * The hosting activity must implement this. The switch listener casts getActivity() to it, so
     * any other host throws ClassCastException on the first toggle.
     */
    public interface HandicapCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_settings, container, false);
        // Binding comes first because initUI reads handicapSwitch, which only the binding assigns.
        ButterKnife.bind(this, view);

        // initData runs before initUI because initUI needs mContext for the preference read.
        initData();
        initUI();

        return view;
    }

    private void initData() {
        mContext = getContext();

        mApiDeployInterface = ApiClient.getDeployClient().create(ApiDeployInterface.class);
        mApiMapsApiInterface = ApiClient.getMapsApiClient().create(ApiMapsApiInterface.class);
        mApiWayFindingProInterface = ApiClient.getWayFindingProClient().create(ApiWayFindingProInterface.class);
    }

    private void initUI() {
        // The same key is used by the read here and the write in the listener, which keeps the
        // switch and the stored value in step.
        boolean isHandicap = commonUtils.getBooleanFromSharedPreference(mContext, "handicapAccessibleDirectionsOnly");
        // The initial state is set before the listener is attached, so restoring it neither writes
        // the preference back nor notifies the activity.
        handicapSwitch.setChecked(isHandicap);
        handicapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                commonUtils.setBooleanToSharedPreference(mContext, "handicapAccessibleDirectionsOnly", isChecked);

                ((HandicapCheckedChangeListener) getActivity()).onCheckedChanged(isChecked);
            }
        });

    }

    /**
     * A single handler serves both buttons and chooses the action by the clicked view's id.
     */
    @OnClick({R.id.btn_reload_data, R.id.btn_reload_maps})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reload_data:
                reloadAPIData();
                break;

            case R.id.btn_reload_maps:
                reloadMapsData();
                break;

            default:
                break;
        }
    }

    /**
     * Only starts the chain; the HUD stays up until getDestinations succeeds or any step calls
     * showErrorMessage.
     */
    public void reloadAPIData() {
        progressHUD.setLabel("Reloading Data").show();
        getCategories();
    }

    public void reloadMapsData() {
        progressHUD.setLabel("Reloading Maps").show();
        getMapImageUrls();
    }

    /**
     * First link of the chain. Success stores the categories and calls getLocations; a missing
     * body, a false success flag or a network failure ends the chain through showErrorMessage.
     */
    public void getCategories() {
        Call<ResponseGetCategories> getCategoriesCall = mApiMapsApiInterface.get_categories(PROPERTY_ID);
        getCategoriesCall.enqueue(new Callback<ResponseGetCategories>() {
            @Override
            public void onResponse(@NonNull Call<ResponseGetCategories> call, @NonNull Response<ResponseGetCategories> response) {
                // Retrofit gives a null body for an HTTP error status, so both a bad status and a
                // false success flag take the error branch.
                if (response.body() != null && response.body().getSuccess()) {
                    AppController.categories = response.body().getDataCategory().getCategories();

                    getLocations();

                } else {
                    showErrorMessage();
                }

                // Logged on both the success and the failure branch, when there is a body.
                if (response.body() != null) Log.e("Venue Guide", response.body().getMessage());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseGetCategories> call, @NonNull Throwable t) {
                showErrorMessage();
            }
        });
    }

    /**
     * Second link: it runs only after categories succeed, and on success hands on to getBeacons.
     */
    public void getLocations() {
        Call<ResponseGetLocations> getLocationsCall = mApiMapsApiInterface.get_locations(PROPERTY_ID);
        getLocationsCall.enqueue(new Callback<ResponseGetLocations>() {
            @Override
            public void onResponse(Call<ResponseGetLocations> call, Response<ResponseGetLocations> response) {
                if (response.body() != null && response.body().getSuccess()) {
                    AppController.locations = response.body().getDataLocation().getLocations();
                    // Besides the locations list, this step also stores the base URL for location
                    // images from the same reply.
                    AppController.locationImageBaseUrl = response.body().getDataLocation().getImageUrl().getLocations();

                    getBeacons();

                } else {
                    showErrorMessage();
                }

                if (response.body() != null) Log.e("Venue Guide", response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ResponseGetLocations> call, Throwable t) {
                showErrorMessage();
            }
        });
    }

    /**
     * Third link: it calls get_floors, stores the reply's beacons list and, on success, hands on
     * to getDestinations.
     */
    public void getBeacons() {
        Call<ResponseGetBeacons> beaconsCall = mApiMapsApiInterface.get_floors(PROPERTY_ID);
        beaconsCall.enqueue(new Callback<ResponseGetBeacons>() {
            @Override
            public void onResponse(Call<ResponseGetBeacons> call, Response<ResponseGetBeacons> response) {
                if (response.body() != null && response.body().getSuccess()) {
                    AppController.beacons = response.body().getDataBeacons().getBeacons();

                    getDestinations();

                } else {
                    showErrorMessage();
                }

                if (response.body() != null) Log.e("Venue Guide", response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ResponseGetBeacons> call, Throwable t) {
                showErrorMessage();
            }
        });
    }

    public void getDestinations() {
        // Last step of the chain. It dismisses the HUD and stores destinations without checking a
        // success flag; a reply without a body (an HTTP error status) fails.
        Call<ResponseGetDestinations> getDestinationsCall = mApiWayFindingProInterface.get_destinations("YOUR_API_KEY", BUILDING_ID);
        getDestinationsCall.enqueue(new Callback<ResponseGetDestinations>() {
            @Override
            public void onResponse(Call<ResponseGetDestinations> call, Response<ResponseGetDestinations> response) {
                if (response.body() == null) {
                    showErrorMessage();
                    return;
                }
                progressHUD.dismiss();
                AppController.destinations = response.body().getDestinations();
            }

            @Override
            public void onFailure(Call<ResponseGetDestinations> call, Throwable t) {
                showErrorMessage();
            }
        });
    }

    /**
     * The reply is read as raw text rather than as a typed model, and the JSON array is cut out of
     * it by hand.
     */
    public void getMapImageUrls() {
        Call<ResponseBody> mapImageUrlsCall = mApiWayFindingProInterface.get_map_image_urls("YOUR_API_KEY");
        mapImageUrlsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The HUD is dismissed before parsing. A missing or malformed reply keeps the
                // previous list and shows the error message.
                progressHUD.dismiss();

                try {
                    String data = response.body().string();
                    // Keeps the text from the first "[" to the last "]" inclusive; for example
                    // {"data":[{"a":1}]} becomes [{"a":1}]. With no "[" in the text, indexOf
                    // returns -1 and substring throws, and the catch below handles that.
                    data = data.substring(data.indexOf("["), data.lastIndexOf("]") + 1);
                    // Gson builds an ArrayList for a List type, which the assignment relies on.
                    AppController.mapImageUrls = new Gson().fromJson(data, new TypeToken<List<MapImageUrl>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorMessage();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMessage();
            }
        });
    }

    /**
     * Shared by every failure path. It dismisses the HUD so that a broken chain does not leave the
     * screen blocked.
     */
    public void showErrorMessage() {
        progressHUD.dismiss();
        Toast.makeText(mContext, "Internet Connection Error", Toast.LENGTH_LONG).show();
    }

    // BaseFragment Unused Callbacks
    @Override
    public void onDataFailure() {

    }

    @Override
    public void onPathReady() {
    }
}

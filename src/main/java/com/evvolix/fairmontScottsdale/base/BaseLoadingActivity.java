/*
 * Loads the property data a startup screen needs, one request per kind: categories, locations with
 * their image base URL, beacons, destinations and floor map image URLs. Each loader first checks
 * its static AppController field and, if already filled, calls its ready hook at once without a
 * request; otherwise it fetches, stores the result there and calls the hook. Any failure calls the
 * one onNetworkingFailure hook. The loaders don't chain each other, so a subclass starts the next
 * from a ready hook, and onCreate must have run first since it builds the Retrofit services.
 */
package com.evvolix.fairmontScottsdale.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvolix.fairmontScottsdale.AppConfig;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.controller.ApiClient;
import com.evvolix.fairmontScottsdale.controller.ApiDeployInterface;
import com.evvolix.fairmontScottsdale.controller.ApiMapsApiInterface;
import com.evvolix.fairmontScottsdale.controller.ApiWayFindingProInterface;
import com.evvolix.fairmontScottsdale.controller.ResponseGetBeacons;
import com.evvolix.fairmontScottsdale.controller.ResponseGetCategories;
import com.evvolix.fairmontScottsdale.controller.ResponseGetDestinations;
import com.evvolix.fairmontScottsdale.controller.ResponseGetLocations;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;
import com.evvolix.fairmontScottsdale.utility.CommonUtils;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseLoadingActivity extends AppCompatActivity implements AppConfig {
    public ApiDeployInterface mApiDeployInterface = null;
    public ApiMapsApiInterface mApiMapsApiInterface = null;
    public ApiWayFindingProInterface mApiWayFindingProInterface = null;
    public CommonUtils commonUtils;
    public MWCUtils mwcUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonUtils = CommonUtils.getInstance();
        mwcUtils = MWCUtils.getInstance();
        mApiDeployInterface = ApiClient.getDeployClient().create(ApiDeployInterface.class);
        mApiMapsApiInterface = ApiClient.getMapsApiClient().create(ApiMapsApiInterface.class);
        mApiWayFindingProInterface = ApiClient.getWayFindingProClient().create(ApiWayFindingProInterface.class);
    }

    public void getCategories(){
        // Any non-null value, even an empty list, counts as loaded, so this returns at once
        // without a request.
        if (AppController.categories != null){
            onCategoriesReady();
            return;
        }

        Call<ResponseGetCategories> call = mApiMapsApiInterface.get_categories(PROPERTY_ID);
        call.enqueue(new Callback<ResponseGetCategories>() {
            @Override
            public void onResponse(@NonNull Call<ResponseGetCategories> call, @NonNull Response<ResponseGetCategories> response) {
                // Success needs a body (an HTTP error status has none) and its success flag.
                if (response.body() != null && response.body().getSuccess()){
                    AppController.categories = response.body().getDataCategory().getCategories();
                    onCategoriesReady();
                } else {
                    onNetworkingFailure();
                }
                // The server message is logged after either outcome that has a body.
                if (response.body() != null) Log.e("WayGuide", response.body().getMessage());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseGetCategories> call, @NonNull Throwable t) {
                // A transport error, such as no connection, reaches here instead of onResponse.
                onNetworkingFailure();
            }
        });
    }

    public void getLocations(){
        if (AppController.locations != null){
            onLocationsReady();
            return;
        }

        Call<ResponseGetLocations> call = mApiMapsApiInterface.get_locations(PROPERTY_ID);
        call.enqueue(new Callback<ResponseGetLocations>() {
            @Override
            public void onResponse(Call<ResponseGetLocations> call, Response<ResponseGetLocations> response) {
                if (response.body() != null && response.body().getSuccess()){
                    AppController.locations = response.body().getDataLocation().getLocations();
                    // The image base URL is kept beside the location list, taken from the same
                    // reply.
                    AppController.locationImageBaseUrl = response.body().getDataLocation().getImageUrl().getLocations();
                    onLocationsReady();
                } else {
                    onNetworkingFailure();
                }
                if (response.body() != null) Log.e("WayGuide", response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ResponseGetLocations> call, Throwable t) {
                onNetworkingFailure();
            }
        });
    }

    public void getBeacons() {
        if (AppController.beacons != null) {
            onBeaconsReady();
            return;
        }

        // Beacons come from the get_floors request, keyed by PROPERTY_ID like the other
        // maps-service calls.
        Call<ResponseGetBeacons> call = mApiMapsApiInterface.get_floors(PROPERTY_ID);
        call.enqueue(new Callback<ResponseGetBeacons>() {
            @Override
            public void onResponse(Call<ResponseGetBeacons> call, Response<ResponseGetBeacons> response) {
                if (response.body() != null && response.body().getSuccess()) {
                    AppController.beacons = response.body().getDataBeacons().getBeacons();
                    onBeaconsReady();
                } else {
                    onNetworkingFailure();
                }
                if (response.body() != null) Log.e("WayGuide", response.body().getMessage());
                Log.d("WayGuide", "onResponse: ");
            }

            @Override
            public void onFailure(Call<ResponseGetBeacons> call, Throwable t) {
                onNetworkingFailure();
            }
        });
    }

    public void getDestinations() {
        if (AppController.destinations != null) {
            onDestinationsReady();
            return;
        }

        // Destinations come from the wayfinding service and are keyed by BUILDING_ID rather than
        // PROPERTY_ID.
        Call<ResponseGetDestinations> call = mApiWayFindingProInterface.get_destinations("YOUR_WAYFINDING_KEY", BUILDING_ID);
        call.enqueue(new Callback<ResponseGetDestinations>() {
            @Override
            public void onResponse(Call<ResponseGetDestinations> call, Response<ResponseGetDestinations> response) {
                // Unlike the maps-service loaders, no success flag is checked: any body counts. If
                // its destination list is null, AppController.destinations stays null and the next
                // getDestinations sends a new request.
                if (response.body() == null) {
                    onNetworkingFailure();
                    return;
                }
                AppController.destinations = response.body().getDestinations();
                onDestinationsReady();
            }

            @Override
            public void onFailure(Call<ResponseGetDestinations> call, Throwable t) {
                onNetworkingFailure();
            }
        });
    }

    public void getMapImageUrls() {
        if (AppController.mapImageUrls != null) {
            onMapImageUrlsReady();
            return;
        }

        // The reply is taken as raw text, not a typed model, so the array inside it can be cut out
        // and parsed by hand.
        Call<ResponseBody> call = mApiWayFindingProInterface.get_map_image_urls("YOUR_WAYFINDING_KEY");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String data = response.body().string();
                    // Keep only the JSON array part of the response
                    data = data.substring(data.indexOf("["), data.lastIndexOf("]") + 1);
                    // After the cut, text such as x[{"a":1}]y has become [{"a":1}]; a reply
                    // without '[' or ']' makes substring throw, which the catch handles.
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass carries the List<MapImageUrl> element type
                    // that Gson needs, which a plain List.class would lose to erasure.
                    AppController.mapImageUrls = gson.fromJson(data, new TypeToken<List<MapImageUrl>>() {
                    }.getType());
                    onMapImageUrlsReady();
                } catch (Exception e) {
                    // A missing or malformed reply fails like a network error.
                    e.printStackTrace();
                    onNetworkingFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onNetworkingFailure();
            }
        });
    }

    /**
     * Called on a cache hit or after AppController.categories is set.
     */
    abstract public void onCategoriesReady();

    /**
     * Called on a cache hit or once AppController.locations and locationImageBaseUrl are both set.
     */
    abstract public void onLocationsReady();

    /**
     * Called on a cache hit or after AppController.beacons is set.
     */
    abstract public void onBeaconsReady();

    /**
     * Called on a cache hit or after AppController.destinations is set, even to null.
     */
    abstract public void onDestinationsReady();

    /**
     * Called on a cache hit or after AppController.mapImageUrls is parsed and set.
     */
    abstract public void onMapImageUrlsReady();

    /**
     * Shared by all five loaders, so it can't tell which request failed, and it runs once for each
     * loader that fails.
     */
    abstract public void onNetworkingFailure();
}

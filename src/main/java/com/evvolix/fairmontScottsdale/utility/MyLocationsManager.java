/*
 * Saves, shares and looks up the guest's current location, using the beacon last sighted in the
 * shared GimbalModel. Each public entry point first checks that a sighting with a beacon
 * identifier exists, then asks the maps API for that beacon's details with a progress spinner
 * shown. A successful response is turned into a JSON string and added to a string set in the
 * activity's private preferences. Save and share then show their own confirmation dialog, and any
 * missing body or failed request shows the not-found dialog. viewSavedLocations reads the same
 * preference set back.
 */
package com.evvolix.fairmontScottsdale.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvolix.fairmontScottsdale.AppConfig;
import com.evvolix.fairmontScottsdale.controller.ApiClient;
import com.evvolix.fairmontScottsdale.controller.ApiMapsApiInterface;
import com.evvolix.fairmontScottsdale.controller.ResponseSimpleBeacon;
import com.evvolix.fairmontScottsdale.gimbal.GimbalModel;
import com.evvolix.fairmontScottsdale.models.DataBeacon;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentLocationNotFound;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentLocationSaved;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentNotBeaconFound;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentShareLocation;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentViewSavedLocations;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLocationsManager {
    private final GimbalModel gimbalModel;
    /**
     * Built once in the constructor from the maps client, and used for every beacon lookup.
     */
    public ApiMapsApiInterface mApiMapsApiInterface = null;
    /**
     * One spinner is shared by all lookups; each lookup relabels and shows it, and both callbacks
     * dismiss it before showing any dialog.
     */
    public KProgressHUD progressHUD = null;
    /**
     * Preference key of the string set that holds one JSON object string per saved beacon.
     */
    public static final String SAVED_LOCATIONS = "SAVED_LOCATIONS";
    private DialogFragmentShareLocation dialogShareLocation;
    private DialogFragmentLocationSaved dialogLocationSaved;
    private DialogFragmentLocationNotFound dialogLocationNotFound;
    private DialogFragmentNotBeaconFound dialogNotBeaconFound;
    private DialogFragmentViewSavedLocations dialogViewSavedLocations;
    Activity activity;
    private JSONArray jsonArray1;

    public MyLocationsManager(Activity activity) {
        this.activity = activity;
        gimbalModel = GimbalModel.getInstance();
        mApiMapsApiInterface = ApiClient.getMapsApiClient().create(ApiMapsApiInterface.class);
        progressHUD = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

    }

    /**
     * The whole sighting, beacon and identifier chain must be non-null; if any link is missing, no
     * request is sent and the not-found dialog appears.
     */
    public void saveLocation(){

        if (GimbalModel.getInstance().getBeaconSighting()!=null && GimbalModel.getInstance().getBeaconSighting().getBeacon() != null && GimbalModel.getInstance().getBeaconSighting(). getBeacon().getIdentifier() != null){
            saveCurrentLocation();
        } else {
            showUnsuccessfulDialog();
        }

    }

    public void viewSavedLocations() {
        dialogViewSavedLocations = new DialogFragmentViewSavedLocations();
        dialogViewSavedLocations.onAttach(activity);
        // The set is null until a first location has been saved, so the dialog can receive null.
        dialogViewSavedLocations.setArguments(getListOfSavedLocations());
        dialogViewSavedLocations.show(activity.getFragmentManager(), "");
    }

    public void shareLocation() {

        if (GimbalModel.getInstance().getBeaconSighting()!=null && GimbalModel.getInstance().getBeaconSighting().getBeacon() != null && GimbalModel.getInstance().getBeaconSighting(). getBeacon().getIdentifier() != null){

            shareCurrentLocation();

        } else {
            showUnsuccessfulDialog();
        }

    }
    /**
     * Unlike save and share, a missing sighting here shows the no-beacon dialog rather than the
     * location-not-found dialog.
     */
    public void nearMeLocations(){
        if (GimbalModel.getInstance().getBeaconSighting()!=null && GimbalModel.getInstance().getBeaconSighting().getBeacon() != null && GimbalModel.getInstance().getBeaconSighting(). getBeacon().getIdentifier() != null){

            nearLocationsFromMe();
        } else {
            showNotFoundBeaconDialog();
        }

    }

    /**
     * The beacon's details are stored in preferences before the share dialog opens, so sharing
     * also adds the location to the saved list.
     */
    private void shareCurrentLocation(){
        String beaconId  = gimbalModel.getBeaconId();
        Call<ResponseSimpleBeacon> call = mApiMapsApiInterface.get_simple_beacon(AppConfig.PROPERTY_ID,beaconId);

        progressHUD.setLabel("Loading...").show();
        call.enqueue(new Callback<ResponseSimpleBeacon>() {
            @Override
            public void onResponse(@NonNull Call<ResponseSimpleBeacon> call, @NonNull Response<ResponseSimpleBeacon> response) {
                progressHUD.dismiss();
                // An empty body or missing beacon data shows the not-found dialog, as a failed
                // request does.
                if(response.body() != null && response.body().getDataBeacon() != null){
                    String name = response.body().getDataBeacon().getFriendly_name();
                    saveLocationToPreferences(response.body().getDataBeacon());
                    showDialogShareLocation(name);

                }else{
                    Log.d("Princess Navigator","response.body of simple beacon is null");
                    showUnsuccessfulDialog();
                }

            }
            @Override
            public void onFailure( Call<ResponseSimpleBeacon> call,  Throwable t) {
                progressHUD.dismiss();
                showUnsuccessfulDialog();
            }
        });

    }
    /**
     * A successful lookup here only stores the beacon and shows no dialog of its own; only an
     * empty body or a failure shows the not-found dialog.
     */
    private void nearLocationsFromMe(){
        String beaconId  = gimbalModel.getBeaconId();
        Toast.makeText(activity, beaconId, Toast.LENGTH_LONG).show();
        Call<ResponseSimpleBeacon> call = mApiMapsApiInterface.get_simple_beacon(AppConfig.PROPERTY_ID,beaconId);

        progressHUD.setLabel("Loading...").show();
        call.enqueue(new Callback<ResponseSimpleBeacon>() {
            @Override
            public void onResponse(@NonNull Call<ResponseSimpleBeacon> call, @NonNull Response<ResponseSimpleBeacon> response) {
                progressHUD.dismiss();

                if(response.body() != null && response.body().getDataBeacon() != null ){
                    saveLocationToPreferences(response.body().getDataBeacon());
                }else{
                    Log.d("Princess Navigator","response.body of simple beacon is null");
                    showUnsuccessfulDialog();
                }

            }
            @Override
            public void onFailure( Call<ResponseSimpleBeacon> call,  Throwable t) {
                progressHUD.dismiss();
                showUnsuccessfulDialog();
            }
        });


    }

    /**
     * Returns null when nothing has been saved yet, since null is passed as the default.
     */
    private Set<String> getListOfSavedLocations(){
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        return prefs.getStringSet(SAVED_LOCATIONS, null);
    }
    private void showDialogShareLocation(String beaconName){
        dialogShareLocation = new DialogFragmentShareLocation();
        dialogShareLocation.onAttach(activity);
        dialogShareLocation.setArguments(beaconName);
        dialogShareLocation.show(activity.getFragmentManager(), "");
    }
    private void showDialogLocationSaved(String beaconName, String time){
        dialogLocationSaved = new DialogFragmentLocationSaved();
        dialogLocationSaved.onAttach(activity);
        dialogLocationSaved.setArguments(time,beaconName);
        dialogLocationSaved.show(activity.getFragmentManager(), "");
    }

    private void showUnsuccessfulDialog(){
        dialogLocationNotFound = new DialogFragmentLocationNotFound();
        dialogLocationNotFound.onAttach(activity);
        dialogLocationNotFound.show(activity.getFragmentManager(), "");
    }

    private void showNotFoundBeaconDialog(){
        dialogNotBeaconFound = new DialogFragmentNotBeaconFound();
        dialogNotBeaconFound.onAttach(activity);
        dialogNotBeaconFound.show(activity.getFragmentManager(), "");
    }

    /**
     * The saved dialog gets the beacon's friendly name and the phone's local time at the moment
     * the response arrives, not the time the request was sent.
     */
    private void saveCurrentLocation(){
        String beaconId  = gimbalModel.getBeaconId();
        Call<ResponseSimpleBeacon> call = mApiMapsApiInterface.get_simple_beacon(AppConfig.PROPERTY_ID,beaconId);

        progressHUD.setLabel("Loading...").show();
        call.enqueue(new Callback<ResponseSimpleBeacon>() {
            @Override
            public void onResponse(@NonNull Call<ResponseSimpleBeacon> call, @NonNull Response<ResponseSimpleBeacon> response) {
                progressHUD.dismiss();
                if(response.body() != null && response.body().getDataBeacon() != null){
                    String name = response.body().getDataBeacon().getFriendly_name();
                    saveLocationToPreferences(response.body().getDataBeacon());
                    showDialogLocationSaved(name,getCurrentTimeAndDate());

                }else{
                    Log.d("Princess Navigator","response.body of simple beacon is null");
                    showUnsuccessfulDialog();
                }

            }
            @Override
            public void onFailure( Call<ResponseSimpleBeacon> call,  Throwable t) {
                progressHUD.dismiss();
                showUnsuccessfulDialog();
            }
        });

    }
    private void saveLocationToPreferences(DataBeacon data){
        String jsonString = createJsonString(data);
        saveToPrefs(jsonString);
    }
    /**
     * Works as read, copy, add, write, so entries saved earlier are kept and the new one is
     * appended.
     */
    private void saveToPrefs(String jsonString){
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Set<String> endPointsSet = prefs.getStringSet(SAVED_LOCATIONS, null);
        if(endPointsSet == null){
            // doesn't exist yet
            endPointsSet = new HashSet<String>();
        }
        // The copy is needed because a set returned by getStringSet must not be changed in place;
        // editing it directly can leave the stored value out of step with what is written.
        endPointsSet = new HashSet<String>(endPointsSet);
        // Strings are compared whole, so saving the same beacon twice with identical fields leaves
        // one entry, while any changed field gives a second entry.
        endPointsSet.add(jsonString);
        editor.putStringSet(SAVED_LOCATIONS, endPointsSet);
        // apply writes asynchronously, so the call returns before the data reaches disk.
        editor.apply();
    }
    /**
     * Builds a flat object with the keys ID, Friendly_name, Floor, Placement_x and Placement_y;
     * the key order in the output string is not fixed.
     */
    private String createJsonString(DataBeacon data){
        JSONObject obj = new JSONObject();
        try {
            obj.put("ID",data.getBeacon_id());
            obj.put("Friendly_name",data.getFriendly_name());
            obj.put("Floor",data.getFloor());
            obj.put("Placement_x",data.getPlacement_x());
            obj.put("Placement_y",data.getPlacement_y());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();

    }

    private String getCurrentTimeAndDate(){
        Calendar c = Calendar.getInstance();
        // The pattern gives the abbreviated month name, a two-digit day, a four-digit year, a
        // 12-hour clock hour and minute, and an AM/PM marker, all in the device's default locale
        // and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy, hh:mm aa");
        return dateFormat.format(c.getTime());
    }
}

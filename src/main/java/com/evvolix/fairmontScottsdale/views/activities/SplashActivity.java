/*
 * Checks three permissions at startup, then runs a chain of loads before opening MainActivity. If
 * fine location, write storage or read storage is missing, all three are requested. On the result,
 * a denial shows a dialog to request again or exit, and a full grant restarts the Gimbal
 * integration and relaunches the app. When the permissions are already held, each ready callback
 * starts the next load: categories, locations, beacons, destinations, then map image URLs, after
 * which MainActivity opens and this screen finishes.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseLoadingActivity;
import com.evvolix.fairmontScottsdale.gimbal.GimbalIntegration;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

public class SplashActivity extends BaseLoadingActivity {
    public static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // If request is cancelled, the result arrays are empty; any denial, location's
                // included, shows the alert below.
                if (grantResults.length > 0) {
                    // Any single denied entry clears this flag, which blocks the restart below.
                    boolean granted = true;
                    int index = 0;
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            granted = false;
                            String message = "This app requires access to your location and file storage in order to work properly. Would you like to see the request again, or exit this app?";
                            // Copied into a final local so the anonymous dialog listener can
                            // capture the loop position.
                            final int finalIndex = index;
                            new SweetAlertDialog(SplashActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Permissions Denied")
                                    .setContentText(message)
                                    .setConfirmText("Request")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            // Only the first denied permission is asked again. For
                                            // example, with grants [granted, denied, denied],
                                            // finalIndex is 1, so only write storage is
                                            // re-requested, and the next result holds that single
                                            // entry.
                                            ActivityCompat.requestPermissions(SplashActivity.this,
                                                    new String[]{permissions[finalIndex]},
                                                    REQUEST_PERMISSIONS);
                                        }
                                    })
                                    .setCancelText("Exit")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            finish();
                                        }
                                    })
                                    .show();
                            // Stops at the first denial, so only one dialog is shown per result.
                            break;
                        }
                        index++;
                    }
                    if (granted) {
                        // The integration is terminated and then created again, in that order, so
                        // it starts anew now that the permissions are granted.
                        GimbalIntegration.init(getApplication()).onTerminate();
                        GimbalIntegration.init(getApplication()).onCreate();
                        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                        // CLEAR_TOP with NEW_TASK relaunches the app's launcher activity fresh; on
                        // that run the permission check passes and the load chain starts.
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        finish();
                        startActivity(mStartActivity);
                    }
                } else {
                    // The request was cancelled: only a log line is written, and the splash screen
                    // stays up with nothing loading.
                    Log.e("PERMISSIONS:--->","Permission request was cancelled!");
                }
                break;
            }
        }
    }

    public void requestPermissions(Activity activity) {
        final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
        final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Missing any one of the three is enough to request all three together.
        if ((ActivityCompat.checkSelfPermission(activity, FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                || ((ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                || ((ActivityCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
            ActivityCompat.requestPermissions(activity, new String[]{FINE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        } else {
            // All permissions are held, so the load chain starts straight away.
            getCategories();
        }
    }

    @Override
    public void onCategoriesReady() {
        getLocations();
    }

    @Override
    public void onLocationsReady() {
        getBeacons();
    }

    @Override
    public void onBeaconsReady() {
        getDestinations();
    }

    @Override
    public void onDestinationsReady() {
        getMapImageUrls();
    }

    @Override
    public void onMapImageUrlsReady() {
        // This is the last step of the chain; finishing removes the splash screen from the back
        // stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onNetworkingFailure() {
        // Only a toast is shown; the chain stops at the failed step, and this class does not
        // retry.
        commonUtils.showToast(this, "Please check internet connection!");
    }
}

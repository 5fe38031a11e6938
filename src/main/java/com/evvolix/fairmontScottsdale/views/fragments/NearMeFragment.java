/*
 * Shows the map of the floor the user is on, with the user's beacon position and a list of nearby
 * locations sorted by distance. onResume resolves the nearest Gimbal beacon through the maps API
 * to a floor. onSelectedFloor then loads that floor's map image with Glide, and centerOnUser draws
 * destination dots and the user marker onto a copy of it, zooms toward the user and refills the
 * shared locations list that the adapter displays. A Handler poll repeats every 2 seconds from
 * onResume until onPause clears it, and it repeats the beacon lookup when the nearest beacon's
 * identifier changes while the user's own floor is on screen. Floor numbers are 1-based positions
 * in AppController.beacons, matched by map id.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.gimbal.android.BeaconSighting;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.adapters.LocationAdapter;
import com.evvolix.fairmontScottsdale.base.BaseFragment;
import com.evvolix.fairmontScottsdale.controller.ApiClient;
import com.evvolix.fairmontScottsdale.controller.ApiMapsApiInterface;
import com.evvolix.fairmontScottsdale.controller.ResponseSimpleBeacon;
import com.evvolix.fairmontScottsdale.gimbal.GimbalModel;
import com.evvolix.fairmontScottsdale.models.DataBeacon;
import com.evvolix.fairmontScottsdale.models.Destination;
import com.evvolix.fairmontScottsdale.models.Location;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemClickListener;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemDecoration;
import com.evvolix.fairmontScottsdale.views.activities.DetailActivity;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectFloorDialogFragment;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onSelectedFloor serves both the floor picker dialog and internal reloads such as onCenter and
 * initUI.
 */
public class NearMeFragment extends BaseFragment implements SelectFloorDialogFragment.SelectFloorListener {

    private Context mContext;
    /**
     * Floor currently on screen, 1-based; onSelectedFloor turns 0 into 1.
     */
    private int currentFloorNumber;
    /**
     * Last bitmap Glide delivered; centerOnUser reads its size and draws over a copy of it, so it
     * must be set before centerOnUser runs.
     */
    private Bitmap mapImage;
    /**
     * Sighting used for the last lookup; the poll compares its identifier with the current nearest
     * sighting to notice that the user moved.
     */
    private BeaconSighting lastBeacon;
    // ui elements
    @BindView(R.id.view_map_photo_view)
    PhotoView mMapImageView;
    @BindView(R.id.floor_text_view)
    TextView mFloorTextView;
    @BindView(R.id.ad)
    RelativeLayout adLayout;
    @BindView(R.id.sub_recycler_view)
    RecyclerView mSubRecyclerView;

    // Marker drawn at the user's beacon position
    @BindDrawable(R.drawable.ic_user_24_white)
    Drawable drawableUserMarker;

    private LocationAdapter mLocationAdapter;
    /**
     * Beacon record from the API, holding a map id and placement x/y in map image pixels. While
     * null, no marker is drawn and the locations list is not refilled.
     */
    private DataBeacon userPlaceBeacon = null;
    /**
     * Floor found for the user's beacon. The poll only follows new beacons while
     * currentFloorNumber equals it, so browsing another floor is not pulled back.
     */
    private int userFloorNumber;
    // api
    public ApiMapsApiInterface mApiMapsApiInterface = null;
    /**
     * Backing list of mLocationAdapter; the same instance is cleared and refilled so the adapter
     * sees changes, and click positions index into it.
     */
    private ArrayList<Location> locations;
    // Paint canvas for drawing user marker & locations on MapImage
    private Canvas canvas;
    // Runs the beacon poll while the screen is resumed
    private final Handler pollHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.evvolix.fairmontScottsdale.R.layout.fragment_near_me,
                container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs initData and initUI on every resume, so the adapter, the API interface and the beacon
     * lookup are rebuilt each time the screen returns.
     */
    @Override
    public void onResume() {
        initData();
        initUI();

        lastBeacon = AppController.nearestBeaconSighting;
        // First tick comes 2000 ms after resume; the runnable then reschedules itself at the end
        // of each run.
        pollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // lastBeacon is only assigned here and just above, so if no sighting existed at
                // resume the poll makes no lookups until the next resume.
                if (lastBeacon != null) {
                    if (!lastBeacon.getBeacon().getIdentifier().equalsIgnoreCase(AppController.nearestBeaconSighting.getBeacon().getIdentifier())) {
                        // Follows the user only while their own floor is displayed.
                        if (currentFloorNumber == userFloorNumber) {
                            // Updated before the request, so the next tick does not request the
                            // same change again while this call is in flight.
                            lastBeacon = AppController.nearestBeaconSighting;
                            getBeacon(new Callback<ResponseSimpleBeacon>() {
                                @Override
                                public void onResponse(Call<ResponseSimpleBeacon> call, Response<ResponseSimpleBeacon> response) {
                                    if (response.body() == null) return;
                                    userPlaceBeacon = response.body().getDataBeacon();
                                    // onCenter recomputes the floor from the beacon's map id and
                                    // reloads the map; copying that floor into userFloorNumber
                                    // keeps the two equal so polling continues.
                                    onCenter();
                                    userFloorNumber = currentFloorNumber;
                                }

                                @Override
                                public void onFailure(Call<ResponseSimpleBeacon> call, Throwable t) {

                                }
                            });
                        }

                    }
                }
                // Keeps the 2-second chain alive; onPause removing all callbacks is what ends it.
                pollHandler.postDelayed(this, 2000);
            }
        }, 2000);
        super.onResume();
    }

    @Override
    public void onPause() {
        // The poll stops with the screen; onResume starts it again.
        pollHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Precondition: AppController.mapImageUrls must be non-empty, since its first entry gives the
     * default floor.
     */
    private void initData() {
        mContext = getContext();

        // initialize map floor
        currentFloorNumber = AppController.mapImageUrls.get(0).getFloorNumber();

        // api
        mApiMapsApiInterface = ApiClient.getMapsApiClient().create(ApiMapsApiInterface.class);

        // Locations adapter
        locations = new ArrayList<>();
        // A fresh adapter over a fresh list is created on each resume and attached below.
        mLocationAdapter = new LocationAdapter(mContext, locations, true);
        mSubRecyclerView.setHasFixedSize(true);
        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Item decorations stay on the RecyclerView across resumes, so a count of zero marks the
        // first pass; this avoids stacking decorations and touch listeners.
        boolean firstResume = mSubRecyclerView.getItemDecorationCount() == 0;
        if (firstResume) mSubRecyclerView.addItemDecoration(new RecyclerItemDecoration(mContext, LinearLayoutManager.VERTICAL, android.R.color.darker_gray));
        mSubRecyclerView.setAdapter(mLocationAdapter);

        // click listener, added on the first resume only, like the decoration
        if (firstResume) mSubRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes the same sorted list the adapter shows.
                showLocationDetail(locations.get(pos));
            }
        }));
    }

    /**
     * Hands the location to DetailActivity through the static AppController.detailLocation rather
     * than through the Intent.
     */
    private void showLocationDetail(Location location) {
        AppController.detailLocation = location;
        startActivity(new Intent(mContext, DetailActivity.class));
    }

    /**
     * Queries by the identifier of the nearest sighting at call time, not by lastBeacon.
     */
    private void getBeacon(Callback<ResponseSimpleBeacon> callback) {
        mApiMapsApiInterface.get_simple_beacon(PROPERTY_ID,
                AppController.nearestBeaconSighting.getBeacon().getIdentifier()).enqueue(callback);
    }

    /**
     * Checks GimbalModel's sighting chain for nulls but requests with
     * AppController.nearestBeaconSighting's identifier. Every path ends in a delayed
     * onSelectedFloor: 1000 ms after a response and 100 ms after a failure or a missing sighting.
     * If no beacon data arrives, the floor from initData is kept.
     */
    private void initUI() {

        if (GimbalModel.getInstance().getBeaconSighting() != null) {
            if (GimbalModel.getInstance().getBeaconSighting().getBeacon() != null) {
                if (GimbalModel.getInstance().getBeaconSighting().getBeacon().getIdentifier() != null) {
                    progressHUD.setLabel("Loading Map").show();
                    mApiMapsApiInterface.get_simple_beacon(
                            PROPERTY_ID,
                            AppController.nearestBeaconSighting.getBeacon().getIdentifier())
                            .enqueue(new Callback<ResponseSimpleBeacon>() {

                                @Override
                                public void onResponse(Call<ResponseSimpleBeacon> call, Response<ResponseSimpleBeacon> response) {
                                    if (response.body() != null && response.body().getDataBeacon() != null) {
                                        userPlaceBeacon = response.body().getDataBeacon();
                                        currentFloorNumber = userPlaceBeacon.getFloor();
                                        userFloorNumber = 0;
                                        // Floor is the 1-based index of the last beacons entry
                                        // whose mapid equals fk_mapid, and stays 0 when none
                                        // match. For example, a match at index 2 gives floor 3,
                                        // while 0 later becomes floor 1.
                                        for (int i = 0; i < AppController.beacons.size(); i++) {
                                            if (userPlaceBeacon.getFk_mapid() == (AppController.beacons.get(i).getMapid())) {
                                                userFloorNumber = i + 1;
                                            }
                                        }
                                        currentFloorNumber = userFloorNumber;
                                    }

                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            onSelectedFloor(currentFloorNumber);
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onFailure(Call<ResponseSimpleBeacon> call, Throwable t) {
                                    // The failure path still loads the map of the floor chosen so
                                    // far.
                                    commonUtils.showToast(mContext, "Sorry. Beacon does not exist.");
                                    Answers.getInstance().logCustom(new CustomEvent("Debug: Beacon does not exist."));

                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            onSelectedFloor(currentFloorNumber);
                                        }
                                    }, 100);
                                }
                            });
                } else {
                    commonUtils.showToast(mContext, "Sorry. Beacon does not exist.");

                    Answers.getInstance().logCustom(new CustomEvent("Debug: Beacon does not exist. Failed in initUI (MapFrag)")
                            .putCustomAttribute("reason", "getBeaconSighting() = null || " +
                                    "getBeacon() == null || getIdentifier() == null"));

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onSelectedFloor(currentFloorNumber);
                        }
                    }, 100);
                }
            } else {
                commonUtils.showToast(mContext, "Sorry. Beacon does not exist.");

                Answers.getInstance().logCustom(new CustomEvent("Debug: Beacon does not exist. Failed in initUI (MapFrag)")
                        .putCustomAttribute("reason", "getBeaconSighting() = null || " +
                                "getBeacon() == null || getIdentifier() == null"));

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onSelectedFloor(currentFloorNumber);
                    }
                }, 100);
            }
        } else {
            commonUtils.showToast(mContext, "Sorry. Beacon does not exist.");
            Answers.getInstance().logCustom(new CustomEvent("Debug: Beacon does not exist. Failed in initUI (MapFrag)")
                    .putCustomAttribute("reason", "getBeaconSighting() = null || " +
                            "getBeacon() == null || getIdentifier() == null"));

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSelectedFloor(currentFloorNumber);
                }
            }, 100);
        }
    }

    /**
     * Bound to the center button. It does nothing until a user beacon is known; otherwise it
     * reloads the user's floor, and centerOnUser zooms to the marker.
     */
    @OnClick(R.id.center_image_btn)
    public void onCenter() {
        if (userPlaceBeacon != null) {
            int _userFloorNum = 0;
            for (int i = 0; i < AppController.beacons.size(); i++) {
                if (userPlaceBeacon.getFk_mapid() == (AppController.beacons.get(i).getMapid())) {
                    _userFloorNum = i + 1;
                }
            }
            currentFloorNumber = _userFloorNum;
            onSelectedFloor(currentFloorNumber);
        }
    }

    /**
     * Shows the HUD, then loads the floor image asynchronously; onResourceReady sets the zoom
     * limits and calls centerOnUser, which dismisses the HUD.
     */
    @Override
    public void onSelectedFloor(int floorNumber) {
        if (!progressHUD.isShowing()) {
            progressHUD.setLabel("Loading Map").show();
        }

        // Floor 0, which means no map id matched, falls back to floor 1.
        currentFloorNumber = (floorNumber == 0) ? 1 : floorNumber;
        // get imageurl of certain floor
        MapImageUrl mapImageUrl = MWCUtils.getInstance().getMapImageUrlByFloorNumber(currentFloorNumber);
        Glide.with(mContext).load("http://api.wayfindingpro.com" + mapImageUrl.getUrl()).asBitmap().
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mapImage = resource;

                        // mScale is the width-to-height ratio: a 3000x1500 image gives 2, so the
                        // maximum zoom becomes 6.
                        mScale = (float) mapImage.getWidth() / mapImage.getHeight();
                        mMapImageView.setMaximumScale(mScale * 3);
                        // Uses whatever minimum scale was set before the next line sets it to 1;
                        // with a maximum of 6 and a minimum of 1, the medium scale is 2.5.
                        mMapImageView.setMediumScale(((mMapImageView.getMaximumScale() - mMapImageView.getMinimumScale()) / 2));
                        mMapImageView.setMinimumScale(1);

                        centerOnUser();
                    }
                });
    }

    /**
     * Aspect ratio of the current map image, set in onResourceReady.
     */
    float mScale;
    /**
     * Method to center onto current user dot
     **/
    private void centerOnUser() {
        // The try covers every drawing step, so any exception skips the remaining drawing but the
        // HUD is still dismissed at the end.
        try {
            mFloorTextView.setText("Floor " + currentFloorNumber);

            Bitmap tempBitmap = Bitmap.createBitmap(mapImage.getWidth(), mapImage.getHeight(), Bitmap.Config.RGB_565);
            canvas = new Canvas(tempBitmap);
            // RGB_565 has no alpha channel, so this fill shows wherever the map image is
            // transparent.
            canvas.drawColor(Color.parseColor("#90a0c2"));
            canvas.drawBitmap(mapImage, 0, 0, null);
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#0000ff"));
            paint.setAntiAlias(true);

            // draw locations
            for (Destination destination : AppController.destinations) {
                // Only destinations on the displayed floor get dots.
                if (destination.getFloorNumber() == currentFloorNumber) {
                    drawLocationPoint(destination);
                }
            }

            if (userPlaceBeacon != null) {
                int _userFloorNum = 0;
                for (int i = 0; i < AppController.beacons.size(); i++) {
                    if (userPlaceBeacon.getFk_mapid() == (AppController.beacons.get(i).getMapid())) {
                        _userFloorNum = i + 1;
                    }
                }

                // The marker and zoom apply only when the user is on the displayed floor, but the
                // list below is refilled whenever the beacon is known.
                if (_userFloorNum == currentFloorNumber) {
                    float finalScreenX = (float) userPlaceBeacon.getPlacement_x();
                    float finalScreenY = (float) userPlaceBeacon.getPlacement_y();

                    // Converts map image pixels to view pixels: a placement y of 1000 on a
                    // 2000-pixel-high image in a 1000-pixel-high view gives 500.
                    finalScreenY /= ((float) mapImage.getHeight() / mMapImageView.getHeight());
                    finalScreenX /= ((float) mapImage.getWidth() / mMapImageView.getWidth());

                    // draw beacon point
                    canvas.drawCircle((float) userPlaceBeacon.getPlacement_x(),
                            (float) userPlaceBeacon.getPlacement_y(), 30.0f, paint);
                    // The 28x28 marker is offset by 14 so its center lands on the placement point,
                    // on top of the radius 30 circle.
                    Bitmap imgDestBitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawableUserMarker).getBitmap(), 28, 28, false);
                    // Zooms to the maximum scale around a focus 100 pixels below the user's screen
                    // position, animated.
                    mMapImageView.setScale(mMapImageView.getMaximumScale(), finalScreenX, finalScreenY + 100, true);
                    canvas.drawBitmap(imgDestBitmap, (float) userPlaceBeacon.getPlacement_x() - 14, (float) userPlaceBeacon.getPlacement_y() - 14, null);
                }

                // Clears the shared list before refilling it, so repeated calls do not duplicate
                // entries.
                locations.clear();

                for (Location location : AppController.locations) {
                    // skip guest rooms
                    if (!location.getCategory().equalsIgnoreCase("Guest Rooms")) {
                        for (Destination destination : AppController.destinations) {
                            // The first destination whose name matches the location
                            // case-insensitively decides the result. If that destination is on
                            // another floor, the location is skipped, even when a later
                            // destination with the same name is on this floor.
                            if (destination.getName().equalsIgnoreCase(location.getLocation())) {
                                if (destination.getFloorNumber() == currentFloorNumber) {
                                    double dX = Math.abs(userPlaceBeacon.getPlacement_x() - destination.getX());
                                    double dY = Math.abs(userPlaceBeacon.getPlacement_y() - destination.getY());
                                    // Straight-line distance in map image pixels: dX 30 and dY 40
                                    // give 50.
                                    double distance = Math.hypot(dX, dY);
                                    location.setDistanceAway(distance);
                                    locations.add(location);
                                }
                                break;
                            }
                        }
                    }
                }
                // Sorts nearest first, which is the order the list shows.
                Collections.sort(locations, new Comparator<Location>() {
                    public int compare(Location v1, Location v2) {
                        return Double.compare(v1.getDistanceAway(), v2.getDistanceAway());
                    }
                });
                mLocationAdapter.notifyDataSetChanged();
            }

            // Replaces the displayed image with the composited copy, leaving mapImage untouched
            // for the next redraw.
            mMapImageView.setImageBitmap(tempBitmap);
            canvas.save();
        } catch (Exception e) {
            // ignore
        }
        // Runs after the try whether or not drawing failed.
        progressHUD.dismiss();
    }

    // Draw location destinations on map
    public void drawLocationPoint(Destination dest) {
        // Draws a blue dot of radius 10 over a white circle of radius 14, giving a white ring. It
        // needs the canvas created by centerOnUser.
        Paint locationColor = new Paint();
        locationColor.setColor(Color.BLUE);
        locationColor.setAntiAlias(true);

        Paint locationWhiteBackground = new Paint();
        locationWhiteBackground.setAntiAlias(true);
        locationWhiteBackground.setColor(Color.WHITE);

        canvas.drawCircle((float) dest.getX(), (float) dest.getY(), 14, locationWhiteBackground);
        canvas.drawCircle((float) dest.getX(), (float) dest.getY(), 10, locationColor);
    }


    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }
}

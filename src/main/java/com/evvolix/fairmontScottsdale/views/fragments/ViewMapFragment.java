/*
 * Shows a floor-plan image for a chosen floor, draws destination points on it and, when the user's
 * beacon belongs to that floor, draws a marker there and zooms to it. onResume sets things up:
 * initData picks the first map's floor, and initUI looks up the nearest beacon and then loads a
 * floor after a short delay. A two-second poll fetches the beacon again when the nearest
 * sighting's identifier changes. onSelectedFloor loads the image with Glide and sets zoom limits,
 * then centerOnUser draws everything onto a new bitmap. These steps share mapImage, canvas,
 * currentFloorNumber, userPlaceBeacon and userFloorNumber.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.evvolix.fairmontScottsdale.base.BaseFragment;
import com.evvolix.fairmontScottsdale.controller.ApiClient;
import com.evvolix.fairmontScottsdale.controller.ApiMapsApiInterface;
import com.evvolix.fairmontScottsdale.controller.ResponseSimpleBeacon;
import com.evvolix.fairmontScottsdale.gimbal.GimbalModel;
import com.evvolix.fairmontScottsdale.models.DataBeacon;
import com.evvolix.fairmontScottsdale.models.Destination;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectFloorDialogFragment;
import com.github.chrisbanes.photoview.PhotoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SelectFloorListener so the dialog opened in onFloor can report the chosen floor
 * through onSelectedFloor.
 */
public class ViewMapFragment extends BaseFragment implements SelectFloorDialogFragment.SelectFloorListener {

    @BindView(R.id.floor_text_view)
    TextView mFloorTextView;
    @BindView(R.id.view_map_photo_view)
    PhotoView mMapImageView;
    @BindDrawable(R.drawable.ic_user_24_white)
    Drawable drawableUserMarker;
    @BindView(R.id.ad)
    RelativeLayout adLayout;

    /**
     * The last floor image Glide delivered. It is null before the first load, and centerOnUser
     * then throws inside its try block, so nothing is drawn.
     */
    private Bitmap mapImage;
    /**
     * Assigned in centerOnUser and read by drawLocationPoint, so drawLocationPoint only works
     * while centerOnUser is drawing.
     */
    private Canvas canvas;
    /**
     * Width-to-height ratio of the map image; a 2000 by 1000 image gives 2, and the maximum zoom
     * becomes 6.
     */
    float mScale;
    private Context mContext;
    /**
     * The floor on screen, numbered from 1; onSelectedFloor turns 0 into 1.
     */
    private int currentFloorNumber;
    /**
     * The sighting the poll compares with the current nearest one. It is updated only when a
     * change triggers a new fetch.
     */
    private BeaconSighting lastBeacon;
    public ApiMapsApiInterface mApiMapsApiInterface = null;

    // GIMBAL BEACON AND FLOOR NUMBER
    private DataBeacon userPlaceBeacon = null;
    /**
     * The 1-based position in AppController.beacons of the map that matches the user's beacon, or
     * 0 when no map matches.
     */
    private int userFloorNumber;
    /** Runs the beacon poll while the screen is resumed. */
    private final Handler objTimerHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_map, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // initData has to come first because initUI sends its request through
        // mApiMapsApiInterface.
        initData();
        initUI();

        // If no sighting exists at this point, lastBeacon stays null, and the poll never fetches
        // again until the next onResume.
        lastBeacon = AppController.nearestBeaconSighting;
        objTimerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new fetch needs all three: an earlier sighting, a different identifier now
                // (ignoring case), and the user's floor on screen.
                if ((lastBeacon != null && !lastBeacon.getBeacon().getIdentifier().equalsIgnoreCase(AppController.nearestBeaconSighting.getBeacon().getIdentifier())) && (currentFloorNumber == userFloorNumber)) {
                    lastBeacon = AppController.nearestBeaconSighting;
                    // A reply updates userPlaceBeacon and redraws the floor; a failure is ignored,
                    // and the next tick tries again only if the identifier changes again.
                    getBeacon(new Callback<ResponseSimpleBeacon>() {
                        @Override
                        public void onResponse(Call<ResponseSimpleBeacon> call, Response<ResponseSimpleBeacon> response) {
                            if (response.body() == null) return;
                            userPlaceBeacon = response.body().getDataBeacon();
                            centerOnUser();
                        }

                        @Override
                        public void onFailure(Call<ResponseSimpleBeacon> call, Throwable t) {

                        }
                    });
                }

                // Reposts itself every 2000 ms whether or not a refetch happened, until onPause.
                objTimerHandler.postDelayed(this, 2000);

            }
        }, 2000);

        super.onResume();
    }

    @Override
    public void onPause() {
        // The poll stops with the screen; onResume starts it again.
        objTimerHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void initData() {
        mContext = getContext();
        // Starts on the first map entry's floor, so mapImageUrls must already hold at least one
        // entry.
        currentFloorNumber = AppController.mapImageUrls.get(0).getFloorNumber();

        // Instantiate API Controllers
        mApiMapsApiInterface = ApiClient.getMapsApiClient().create(ApiMapsApiInterface.class);
    }

    private void getBeacon(Callback<ResponseSimpleBeacon> callback) {
        Call<ResponseSimpleBeacon> call = mApiMapsApiInterface.get_simple_beacon(PROPERTY_ID, AppController.nearestBeaconSighting.getBeacon().getIdentifier());
        call.enqueue(callback);
    }

    private void initUI() {

        if (GimbalModel.getInstance().getBeaconSighting() != null && GimbalModel.getInstance().getBeaconSighting().getBeacon() != null && GimbalModel.getInstance().getBeaconSighting().getBeacon().getIdentifier() != null) {
            Call<ResponseSimpleBeacon> call = mApiMapsApiInterface.get_simple_beacon(PROPERTY_ID, AppController.nearestBeaconSighting.getBeacon().getIdentifier());
            call.enqueue(new Callback<ResponseSimpleBeacon>() {
                @Override
                public void onResponse(Call<ResponseSimpleBeacon> call, Response<ResponseSimpleBeacon> response) {
                    if (response.body() != null && response.body().getDataBeacon() != null) {

                        userPlaceBeacon = response.body().getDataBeacon();
                        currentFloorNumber = userPlaceBeacon.getFloor();

                        // GET CORRECT FLOOR METHOD
                        userFloorNumber = 0;
                        for (int i = 0; i < AppController.beacons.size(); i++) {
                            if (userPlaceBeacon.getFk_mapid() == AppController.beacons.get(i).getMapid()) {
                                userFloorNumber = i + 1;
                            }
                        }
                        currentFloorNumber = userFloorNumber;

                    }
                    // Runs even when the body or beacon is missing; the floor set earlier, from
                    // initData or a previous view, is then loaded.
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
                    commonUtils.showToast(mContext, "Sorry. Beacon does not exist.");
                    Answers.getInstance().logCustom(new CustomEvent("Debug: Beacon does not exist."));
                    // On failure the current floor is still loaded, after 100 ms, so the map
                    // appears without a user marker.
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
                    .putCustomAttribute("reason", "getBeaconSighting() = null || getBeacon() == null || getIdentifier() == null"));
            // With no usable sighting the same fallback applies: a toast, a logged event and the
            // current floor after 100 ms.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSelectedFloor(currentFloorNumber);
                }
            }, 100);

        }

    }

    @OnClick(R.id.floor_text_view)
    public void onFloor() {
        // The dialog starts at the floor on screen and cannot be dismissed by tapping outside; the
        // choice comes back through onSelectedFloor.
        SelectFloorDialogFragment dialogFragment = SelectFloorDialogFragment.newInstance(currentFloorNumber, 0);
        dialogFragment.setCancelable(false);
        // Setting the target fragment lets the dialog find this fragment as its
        // SelectFloorListener.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @OnClick(R.id.center_on_user)
    public void onCenter() {
        // Works only after a beacon lookup has succeeded. It loads the user's floor, or 0 (floor
        // 1) when no map matches.
        if (userPlaceBeacon != null) {
            // Same map lookup as in initUI. With no match this loads 0, which onSelectedFloor
            // turns into floor 1.
            int currentFloor = 0;
            for (int i = 0; i < AppController.beacons.size(); i++) {
                if (userPlaceBeacon.getFk_mapid() == AppController.beacons.get(i).getMapid()) {
                    currentFloor = i + 1;
                }
            }
            currentFloorNumber = currentFloor;
            onSelectedFloor(currentFloorNumber);
        }
    }

    @Override
    public void onSelectedFloor(int floorNumber) {
        // The HUD is shown only if it is not already up; centerOnUser dismisses it once drawing
        // ends.
        if (!progressHUD.isShowing())
            progressHUD.setLabel("Loading Map").show();
        currentFloorNumber = floorNumber == 0 ? 1 : floorNumber;
        MapImageUrl mapImageUrl = MWCUtils.getInstance().getMapImageUrlByFloorNumber(currentFloorNumber);

        // The image loads as a bitmap. When it is ready, the zoom limits are set and the floor is
        // redrawn.
        Glide.with(mContext).load("http://api.wayfindingpro.com" + mapImageUrl.getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mapImage = resource;
                // For example, a 2000 by 1000 image gives mScale 2 and a maximum scale of 6.
                mScale = (float) mapImage.getWidth() / mapImage.getHeight();
                mMapImageView.setMaximumScale(mScale * 3);
                // Medium scale uses the minimum in effect before the next line; with a maximum of
                // 6 and a minimum of 1 it is (6 - 1) / 2 = 2.5.
                mMapImageView.setMediumScale((mMapImageView.getMaximumScale() - mMapImageView.getMinimumScale()) / 2);
                mMapImageView.setMinimumScale(1);
                centerOnUser();
            }
        });
    }

    /**
     * Builds a new bitmap on every call: background colour, floor map, destination dots, then the
     * user marker. Any exception skips the drawing, but the HUD is dismissed either way.
     */
    private void centerOnUser() {
        // Set floor text view
        try {
            String floorStr = getString(R.string.floor) + currentFloorNumber;
            mFloorTextView.setText(floorStr);
            // The background colour is drawn first, so it shows through any transparent parts of
            // the map drawn over it.
            Bitmap newBitmap = Bitmap.createBitmap(mapImage.getWidth(), mapImage.getHeight(), Bitmap.Config.RGB_565);
            canvas = new Canvas(newBitmap);
            canvas.drawColor(Color.parseColor("#90a0c2"));
            canvas.drawBitmap(mapImage, 0, 0, null); // floor plan map
            // Only destinations whose floor number matches the floor on screen are drawn.
            for (Destination destination : AppController.destinations) {
                if (destination.getFloorNumber() == currentFloorNumber) {
                    drawLocationPoint(destination);
                }
            }

            // Draw the user marker when the user is on the shown floor
            if (userPlaceBeacon != null) {

                // Same beacon-to-floor lookup as in initUI, so the marker appears only when that
                // floor is the one on screen.
                int currentFloor = 0;
                // Loop through beacons to get current floor
                for (int i = 0; i < AppController.beacons.size(); i++) {
                    if (userPlaceBeacon.getFk_mapid() == AppController.beacons.get(i).getMapid()) {
                        currentFloor = i + 1;
                    }
                }
                if (currentFloor == currentFloorNumber) {
                    // focusX and focusY convert beacon image coordinates to view coordinates. For
                    // example, x 800 on a 2000-wide image in a 1000-wide view gives focusX 400.
                    float beaconX = (float) userPlaceBeacon.getPlacement_x();
                    float focusY = (float) userPlaceBeacon.getPlacement_y() / ((float) mapImage.getHeight() / mMapImageView.getHeight());
                    float focusX = beaconX / ((float) mapImage.getWidth() / mMapImageView.getWidth());
                    Paint blue = new Paint();
                    blue.setColor(Color.parseColor("#0000ff"));
                    blue.setAntiAlias(true);
                    // The circle and icon use the beacon's image coordinates unchanged; only the
                    // zoom focus uses the converted view coordinates.
                    canvas.drawCircle((float) userPlaceBeacon.getPlacement_x(), (float) userPlaceBeacon.getPlacement_y(), 30f, blue);


                    // The 28-pixel icon is shifted by half its size, 14, in each direction so it
                    // centres on the placement point.
                    int personSize = 28;
                    Bitmap personBitmap = ((BitmapDrawable) drawableUserMarker).getBitmap();
                    Bitmap profilePhoto = Bitmap.createScaledBitmap(personBitmap, personSize, personSize, false);
                    // Animates to the maximum zoom at the user's point, with the focus moved 100
                    // view pixels down.
                    mMapImageView.setScale(mMapImageView.getMaximumScale(), focusX, focusY + 100, true);
                    canvas.drawBitmap(profilePhoto, (float) userPlaceBeacon.getPlacement_x() - personSize / 2, (float) userPlaceBeacon.getPlacement_y() - personSize / 2, null);
                }
            }

            mMapImageView.setImageBitmap(newBitmap);
            canvas.save();
        } catch (Exception e) {
            // Drawing is skipped while the map image is not available
        }
        progressHUD.dismiss();
    }

    /**
     * Draws a white circle of radius 14 under a blue circle of radius 10, which leaves a 4-pixel
     * white ring. It draws on the canvas that centerOnUser sets up.
     */
    public void drawLocationPoint(Destination location) {
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        blue.setAntiAlias(true);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        white.setAntiAlias(true);
        canvas.drawCircle((float) location.getX(), (float) location.getY(), 14f, white);
        canvas.drawCircle((float) location.getX(), (float) location.getY(), 10f, blue);
    }


    // BaseFragment Unused Callbacks
    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }
}

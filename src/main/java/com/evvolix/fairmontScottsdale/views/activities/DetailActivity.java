/*
 * Shows the detail screen for the location held in AppController.detailLocation and offers a route
 * to it. onCreate binds the views and builds the adapter over the details and links lists, then
 * starts getLocationMember. Its response fills data, which displayImages and displayDetails render
 * and which onViewOnMap requires. A route needs a start and an end Destination: onRouteMe tries to
 * derive the start from the nearest beacon, and onSelectedDestination takes it from the
 * start-picking dialog. Both store the pair in startDestination and endDestination and call
 * getPath, and onPathReady reads those same fields to open RouteActivity.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.adapters.DetailsAdapter;
import com.evvolix.fairmontScottsdale.base.BaseActivity;
import com.evvolix.fairmontScottsdale.controller.ResponseGetLocationMember;
import com.evvolix.fairmontScottsdale.controller.ResponseSimpleBeacon;
import com.evvolix.fairmontScottsdale.gimbal.GimbalModel;
import com.evvolix.fairmontScottsdale.models.DataBeacon;
import com.evvolix.fairmontScottsdale.models.DataLocationMember;
import com.evvolix.fairmontScottsdale.models.Destination;
import com.evvolix.fairmontScottsdale.models.Image;
import com.evvolix.fairmontScottsdale.models.Link;
import com.evvolix.fairmontScottsdale.models.Location;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectStartDestinationDialogFragment;
import com.evvolix.fairmontScottsdale.views.dialogs.ViewOnMapDialogFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailActivity extends BaseActivity implements DetailsAdapter.OnLinkClickListener,
        SelectStartDestinationDialogFragment.SelectStartDestinationListener {

    /**
     * Location member payload; it stays null until a successful response arrives and is reset to
     * null by an unsuccessful one.
     */
    private DataLocationMember data = null;

    private Location mLocation;
    /**
     * Mixed list handed to the adapter: the location's detail entries plus, when links exist, a
     * trailing Integer entry.
     */
    private ArrayList<Object> details = null;
    private ArrayList<Link> links = null;
    @BindView(R.id.details_recycler_view)
    RecyclerView mDetailsRecyclerView;
    private DetailsAdapter mDetailsAdapter = null;

    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.header_image_view)
    ImageView mHeaderImageView;
    @BindView(R.id.location_text_view)
    TextView mLocationTextView;

    /**
     * Route endpoints, set before each getPath call and read by onPathReady when it builds the
     * RouteActivity intent.
     */
    Destination startDestination = null;
    Destination endDestination = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        ButterKnife.bind(this);

        // initData must run before initUI because initUI attaches mDetailsAdapter, which initData
        // creates.
        initData();
        initUI();
    }

    private void initData() {
        mLocation = AppController.detailLocation;
        details = new ArrayList<>();
        links = new ArrayList<>();
        mDetailsAdapter = new DetailsAdapter(this, details, links, this);

        getLocationMember();
    }

    private void initUI() {
        mDetailsRecyclerView.setHasFixedSize(true);
        mDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetailsRecyclerView.setAdapter(mDetailsAdapter);
    }

    @OnClick(R.id.back_image_button)
    public void onLeftBack() {
        finish();
    }

    @OnClick(R.id.view_on_map_btn)
    public void onViewOnMap() {
        // Clicks are ignored until getLocationMember has stored a successful response.
        if (data == null) return;

        ViewOnMapDialogFragment dialogFragment = ViewOnMapDialogFragment.newInstance(mLocation.getName());
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.route_me_btn)
    public void onRouteMe() {
        // A beacon-derived start is tried only when the current sighting has a beacon with an
        // identifier; otherwise the user picks the start in the dialog.
        if (GimbalModel.getInstance().getBeaconSighting() != null && GimbalModel.getInstance().getBeaconSighting().getBeacon() != null && GimbalModel.getInstance().getBeaconSighting().getBeacon().getIdentifier() != null) {
            progressHUD.setLabel("Loading").show();
            mApiMapsApiInterface.get_simple_beacon(PROPERTY_ID,AppController.nearestBeaconSighting.getBeacon().getIdentifier())
                    .enqueue(new Callback<ResponseSimpleBeacon>() {
                        @Override
                        public void onResponse(Call<ResponseSimpleBeacon> call, Response<ResponseSimpleBeacon> response) {
                            progressHUD.dismiss();
                            // With no body or no beacon data the start cannot be derived, so the
                            // user is asked to choose one instead.
                            if (response.body() == null || response.body().getDataBeacon() == null) {
                                SelectStartDestinationDialogFragment dialogFragment = new SelectStartDestinationDialogFragment();
                                dialogFragment.setCancelable(false);
                                dialogFragment.show(getSupportFragmentManager(), "");

                                return;
                            }

                            DataBeacon dataBeacon = response.body().getDataBeacon();
                            // The floor starts as the beacon's own floor and is replaced by the
                            // 1-based position of the last entry in AppController.beacons whose
                            // map id equals fk_mapid; for example, a match at index 2 gives floor
                            // 3.
                            int floor_number = dataBeacon.getFloor();
                            int found_range = 5;

                            for (int m = 0; m < AppController.beacons.size(); m ++) {
                                if (dataBeacon.getFk_mapid() == AppController.beacons.get(m).getMapid()) {
                                    floor_number = m + 1;
                                }
                            }

                            // Widen the search range step by step until a destination near the beacon is found
                            // (a start left from an earlier route is dropped first)
                            startDestination = null;
                            while (startDestination == null) {
                                startDestination = mwcUtils.getDestinationByDataBeacon(dataBeacon, floor_number, found_range);
                                // The range grows 5, 10, 15 and so on, and the loop stops after
                                // the lookup at 1350, so at most 270 lookups run before giving up.
                                if (found_range >= 1350) break;
                                found_range += 5;
                            }

                            if (startDestination == null) {
                                SelectStartDestinationDialogFragment dialogFragment = new SelectStartDestinationDialogFragment();
                                dialogFragment.setCancelable(false);
                                dialogFragment.show(getSupportFragmentManager(), "");
                            } else {
                                // The end is always the destination named after this screen's
                                // location.
                                endDestination = mwcUtils.getDestination(mLocation.getName());
                                getPath(startDestination, endDestination);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseSimpleBeacon> call, Throwable t) {
                            progressHUD.dismiss();

                            CustomEvent custom = new CustomEvent("Debug: Beacon does not exist. Failed in onRouteMe (DetailAct)");
                            Answers.getInstance().logCustom(custom);

                            commonUtils.showToast(getApplicationContext(), "Sorry. Beacon does not exist.");
                        }
                    });
        } else {
            SelectStartDestinationDialogFragment dialogFragment = new SelectStartDestinationDialogFragment();
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    private void getLocationMember() {
        progressHUD.setLabel("  Loading  ").show();
        // The location slug selects which member record to fetch, and the HUD shown above is
        // dismissed on every outcome.
        mApiMapsApiInterface.get_location_member(PROPERTY_ID, mLocation.getSlug()).enqueue(new Callback<ResponseGetLocationMember>() {
            @Override
            public void onResponse(Call<ResponseGetLocationMember> call, Response<ResponseGetLocationMember> response) {
                // An unsuccessful or empty reply still renders the screen, which falls back to the
                // location's own image and name.
                if (response.body() != null && response.body().getSuccess())
                    data = response.body().getData();
                else
                    data = null;

                displayImages();
                displayDetails();

                progressHUD.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseGetLocationMember> call, Throwable t) {
                progressHUD.dismiss();
            }
        });
    }

    private void displayImages() {
        // With no member data or no images, a single header image is loaded from the location
        // image base URL joined with '/' to the location's image name.
        if (data == null || data.getImages().size() <= 0) {
            String strUrl = AppController.locationImageBaseUrl + "/" + mLocation.getImage();
            Glide.with(this).load(strUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_item_placeholder).crossFade().centerCrop().into(mHeaderImageView);
        } else {
            // Existing children are removed first so that repeated calls do not add duplicate
            // slides.
            mViewFlipper.removeAllViews();

            for (Image image : data.getImages()) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // Each slide's URL is the response's locations image base joined with '/' to that
                // image's file name.
                String strUrl = data.getImageUrl().getLocations() + "/" + image.getImage();

                Glide.with(this).load(strUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.img_item_placeholder).crossFade().centerCrop().into(imageView);

                mViewFlipper.addView(imageView);
            }

            // Slides advance every 5000 ms, that is every five seconds.
            mViewFlipper.setFlipInterval(5000);
            mViewFlipper.startFlipping();
        }
    }

    private void displayDetails() {
        if (data != null) {
            mLocationTextView.setText(data.getLocation());

            // Each successful view is reported to both Answers and Firebase Analytics under the
            // location name.
            Answers.getInstance().logCustom(new CustomEvent("Location Viewed").putCustomAttribute("Location Name", data.getLocation()));

            Bundle bundle = new Bundle();
            bundle.putString("Location_Name", data.getLocation());
            AppController.mFirebaseAnalytics.logEvent("Location_Viewed", bundle);

            // The lists are cleared and refilled in place rather than replaced, since the adapter
            // was given these same list objects in initData.
            details.clear();
            details.addAll(data.getDetails());
            links.clear();
            links.addAll(data.getLinks());
            // When there is at least one link, an Integer 1 is appended after the detail entries,
            // so details holds one more entry than the response's details.
            if (links.size() > 0) details.add(1);
            mDetailsAdapter.notifyDataSetChanged();
        }
        else {
            mLocationTextView.setText(mLocation.getLocation());
        }
    }

    @Override
    public void onClick(String strLink) {
        // Strings that URLUtil does not accept as a valid URL are dropped without any feedback.
        if (!URLUtil.isValidUrl(strLink)) return;

        Intent intent = new Intent(DetailActivity.this, LinkActivity.class);
        intent.putExtra("link", strLink);
        startActivity(intent);
    }

    @Override
    public void onSelectedDestination(Location _location) {
        // A null selection leaves the previous endpoints untouched and starts no route lookup.
        if (_location != null) {
            startDestination = mwcUtils.getDestination(_location.getName());
            endDestination = mwcUtils.getDestination(mLocation.getName());

            getPath(startDestination, endDestination);
        }
    }

    @Override
    public void onPathReady() {
        Intent intent = new Intent(DetailActivity.this, RouteActivity.class);
        // The floor numbers and names of both endpoints are passed as extras, so both fields must
        // be non-null when this runs.
        intent.putExtra("startFloorNum", startDestination.getFloorNumber());
        intent.putExtra("endFloorNum", endDestination.getFloorNumber());
        intent.putExtra("destinationName", endDestination.getName());
        intent.putExtra("departureName", startDestination.getName());
        startActivity(intent);
    }

    @Override
    public void onDataFailure() {
        // Shown when the route lookup reports a failure.
        commonUtils.showToast(DetailActivity.this, "Sorry. Path does not exist.");
    }
}

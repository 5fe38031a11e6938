/*
 * Shows a zoomable floor map next to a two-level list. The first level holds the categories from
 * AppController, except "Guest Rooms". The second holds the sorted locations of the chosen
 * category, narrowed by a search box, and each one opens DetailActivity. onCreateView binds the
 * views, then initData builds the lists and adapters, then initUI wires them up and, half a second
 * later, loads the floor of the first AppController.mapImageUrls entry through
 * onSelectedFloor(int). The room-finder flow stores startLocation from the location dialog and
 * endLocation from the room-number dialog, then asks getPath for a route, and onPathReady passes
 * that route to RouteActivity.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.chrisbanes.photoview.PhotoView;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.adapters.CategoryAdapter;
import com.evvolix.fairmontScottsdale.adapters.LocationAdapter;
import com.evvolix.fairmontScottsdale.base.BaseFragment;
import com.evvolix.fairmontScottsdale.models.Category;
import com.evvolix.fairmontScottsdale.models.Location;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemClickListener;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemDecoration;
import com.evvolix.fairmontScottsdale.views.activities.DetailActivity;
import com.evvolix.fairmontScottsdale.views.activities.RouteActivity;
import com.evvolix.fairmontScottsdale.views.dialogs.DialogFragmentRoomFinder;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectFloorDialogFragment;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectLocationDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Each dialog below is shown with this fragment as its target fragment, and the callback methods
 * further down are the ones the three listener interfaces declare.
 */
public class NavigateFragment extends BaseFragment implements SelectFloorDialogFragment.SelectFloorListener,
        SelectLocationDialogFragment.SelectLocationListener, DialogFragmentRoomFinder.EnteredRoomNumber {

    @BindView(R.id.map_image_view) PhotoView mMapImageView;
    @BindView(R.id.floor_text_view) TextView mFloorTextView;
    @BindView(R.id.main_container) LinearLayout mMainContainer;
    @BindView(R.id.sub_container) LinearLayout mSubContainer;
    @BindView(R.id.main_recycler_view) RecyclerView mMainRecyclerView;
    @BindView(R.id.sub_recycler_view) RecyclerView mSubRecyclerView;
    @BindView(R.id.search_view) SearchView mSearchView;
    @BindView(R.id.category_name_text_view) TextView mCategoryNameTextView;

    private Context mContext;
    private CategoryAdapter mCategoryAdapter;
    private LocationAdapter mLocationAdapter;
    /**
     * Holds the filtered copy of AppController.categories, so positions in the main list index
     * straight into it.
     */
    private ArrayList<Category> categories;
    /**
     * Holds every location of the open category, sorted by name; search results are always taken
     * from this list, not from the narrowed one.
     */
    private ArrayList<Location> locations;
    /**
     * This is the same list object LocationAdapter was built with, so it is cleared and refilled
     * in place, never replaced.
     */
    private ArrayList<Location> filteredLocations;
    private Location startLocation, endLocation;

    /**
     * Holds the floor shown or being loaded; it is passed to the floor dialog as the current
     * choice.
     */
    private int currentFloorNumber;

    public NavigateFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigate, container, false);
        // Binding must come before initData and initUI, which read the bound views.
        ButterKnife.bind(this, view);

        // initData has to run first because initUI attaches the adapters it creates.
        initData();
        initUI();

        return view;
    }

    private void initData() {
        mContext = getActivity();

        // AppController.mapImageUrls must hold at least one entry here, or get(0) throws.
        currentFloorNumber = AppController.mapImageUrls.get(0).getFloorNumber();

        categories = new ArrayList<>();
        locations = new ArrayList<>();
        filteredLocations = new ArrayList<>();
        for (Category category : AppController.categories) {
            // The comparison ignores case, so "guest rooms" is also left out; getCategory() must
            // not be null.
            if (!category.getCategory().equalsIgnoreCase("Guest Rooms")) {
                categories.add(category);
            }
        }
        mCategoryAdapter = new CategoryAdapter(mContext, categories);
        mLocationAdapter = new LocationAdapter(mContext, filteredLocations, false);
    }

    private void initUI() {
        // The scale worked out in onResourceReady divides by the map view's width and height,
        // which are zero until the view has been laid out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSelectedFloor(currentFloorNumber);
            }
        }, 500);



        mMainRecyclerView.setHasFixedSize(true);
        mMainRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMainRecyclerView.addItemDecoration(new RecyclerItemDecoration(mContext, LinearLayoutManager.VERTICAL, android.R.color.darker_gray));
        mMainRecyclerView.setAdapter(mCategoryAdapter);
        mMainRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter shows categories itself, so the clicked position matches the list
                // index.
                showLocations(categories.get(position).getCategory());
            }
        }));

        mSubRecyclerView.setHasFixedSize(true);
        mSubRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSubRecyclerView.addItemDecoration(new RecyclerItemDecoration(mContext, LinearLayoutManager.VERTICAL, android.R.color.darker_gray));
        mSubRecyclerView.setAdapter(mLocationAdapter);
        mSubRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The sub list shows filteredLocations, so the position indexes that list, not
                // locations.
                showLocationDetail(filteredLocations.get(position));
            }
        }));

        mSearchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                showFilteredLocations(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke filters again, so the list follows the text as it is typed.
                showFilteredLocations(newText);
                return false;
            }
        });
    }

    @OnClick(R.id.floor_image_btn)
    public void onFloor() {
        SelectFloorDialogFragment fragment = SelectFloorDialogFragment.newInstance(currentFloorNumber, 0);
        // A non-cancelable dialog is not dismissed by the back key or an outside tap, so it closes
        // only through its own buttons.
        fragment.setCancelable(false);
        fragment.setTargetFragment(NavigateFragment.this, 0);
        fragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @OnClick(R.id.center_image_btn)
    public void onCenter() {
        // The HUD stays up until the delayed runnable dismisses it.
        progressHUD.setLabel("Loading Map").show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float currentScale = mMapImageView.getScale();
                if (currentScale < mMapImageView.getMinimumScale()) {
                    currentScale = mMapImageView.getMinimumScale();
                } else if (currentScale > mMapImageView.getMaximumScale()) {
                    currentScale = mMapImageView.getMaximumScale();
                }
                currentScale = mMapImageView.getMaximumScale();
                currentScale = mMapImageView.getMinimumScale();
                // The zoom ends at 3.0 kept within the map's range, the same level onSelectedFloor
                // applies after loading a floor.
                currentScale = Math.max(mMapImageView.getMinimumScale(), Math.min(3.0f, mMapImageView.getMaximumScale()));
                // For example, with a minimum of 3.56 and a maximum of 32, min(3, 32) = 3 is
                // raised to 3.56. setScale is called without animation here.
                mMapImageView.setScale(currentScale);
                progressHUD.dismiss();
            }
        }, 500);
    }

    @OnClick(R.id.find_my_room_btn)
    public void onFindMyRoom() {
        SelectLocationDialogFragment fragment = new SelectLocationDialogFragment();
        fragment.setCancelable(false);
        fragment.setTargetFragment(NavigateFragment.this, 0);
        fragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @OnClick(R.id.back_btn)
    public void onBack() {
        // Going back keeps the search text and the filtered list; they are rebuilt only when a
        // category is picked again.
        mMainContainer.setVisibility(View.VISIBLE);
        mSubContainer.setVisibility(View.INVISIBLE);
    }

    private void showLocations(String category) {
        // Both lists are emptied so no locations from the previous category remain.
        locations.clear();
        filteredLocations.clear();
        for (Location location : AppController.locations) {
            // The call is made on the category argument, so a location whose category is null just
            // fails the match instead of throwing.
            if (category.equalsIgnoreCase(location.getCategory())) {
                locations.add(location);
            }
        }
        // Names are compared in lower case, so "bar" and "Bar" sort together; Collections.sort is
        // stable, so ties keep their order from AppController.locations.
        Collections.sort(locations, new Comparator<Location>() {
            @Override
            public int compare(Location lhs, Location rhs) {
                return lhs.getLocation().toLowerCase().compareTo(rhs.getLocation().toLowerCase());
            }
        });
        // The narrowed list starts as the full sorted list.
        filteredLocations.addAll(locations);

        mCategoryNameTextView.setText(category);
        mLocationAdapter.notifyDataSetChanged();
        mMainContainer.setVisibility(View.INVISIBLE);
        mSubContainer.setVisibility(View.VISIBLE);
    }

    private void showFilteredLocations(String query) {
        // After trimming, an all-space query becomes empty, and contains("") is true, so every
        // location is shown.
        query = query.trim();
        filteredLocations.clear();
        // Filtering from locations means that deleting characters widens the results again.
        for (Location location : locations) {
            if (location.getLocation().toLowerCase().contains(query.toLowerCase())) {
                filteredLocations.add(location);
            }
        }
        mLocationAdapter.notifyDataSetChanged();
    }

    private void showLocationDetail(Location location) {
        // The location is handed over through the static AppController.detailLocation, which is
        // set before the activity starts.
        AppController.detailLocation = location;
        startActivity(new Intent(mContext, DetailActivity.class));
    }

    @Override
    public void onSelectedFloor(int number) {
        // The HUD is dismissed in both Glide callbacks, whether the load succeeds or fails.
        progressHUD.setLabel("Loading Map").show();
        currentFloorNumber = number;

        // The floor number picks the image path, which is appended to the fixed host in the Glide
        // call.
        final MapImageUrl imageUrl = MWCUtils.getInstance().getMapImageUrlByFloorNumber(currentFloorNumber);
        // The image is loaded as a Bitmap so its pixel width and height are available for the
        // scale sum.
        Glide.with(mContext).load("http://api.maps.example" + imageUrl.getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mMapImageView.setImageBitmap(resource);
                Log.w("MapViewer", resource.getWidth() + " x " + resource.getHeight());

                // This is the view's height/width ratio divided by the image's height/width ratio.
                // For example, a 1080x1920 view and a 2000x1000 image give 1920*2000/(1080*1000) ≈
                // 3.56. Minimum zoom is then 3.56, medium 10.67 and maximum 32, so the zoom of 3 is
                // kept within that range.
                float scale = ((float) mMapImageView.getHeight() * resource.getWidth()) / (mMapImageView.getWidth() * resource.getHeight());
                // The maximum and medium zoom levels are the base constants times the fitted
                // scale, and the minimum is the fitted scale itself.
                mMapImageView.setMaximumScale(MAP_MAX_SCALE * scale);
                mMapImageView.setMediumScale(MAP_MEDIUM_SCALE * scale);
                mMapImageView.setMinimumScale(scale);
                mMapImageView.setScale(Math.max(scale, Math.min(3f, MAP_MAX_SCALE * scale)), true);
                // The floor label changes only after a successful load.
                mFloorTextView.setText("Floor " + currentFloorNumber);

                progressHUD.dismiss();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                progressHUD.dismiss();
                // A failed load leaves the previous map in place and only shows a toast.
                commonUtils.showToast(mContext, "Please check internet connection!");
            }
        });

    }

    @Override
    public void onSelectedFloor(Location location) {
        // A null location is ignored; otherwise it becomes the start point and the room-number
        // dialog opens.
        if (location != null) {
            startLocation = location;
            DialogFragmentRoomFinder alertDialog = new DialogFragmentRoomFinder();
            alertDialog.setCancelable(false);
            alertDialog.setTargetFragment(this, 0);
            alertDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onEnterNumber(Location location) {
        endLocation = location;
        // Both endpoints are looked up by name through mwcUtils.getDestination before being passed
        // to getPath.
        getPath(mwcUtils.getDestination(startLocation.getName()), mwcUtils.getDestination(endLocation.getName()));
    }

    @Override
    public void onPathReady() {
        // Reads both startLocation and endLocation, so it relies on onSelectedFloor(Location) and
        // onEnterNumber having set them.
        Intent intent = new Intent(getActivity(), RouteActivity.class);

        // The two floor numbers and the two place names go in the extras, as in DetailActivity.
        intent.putExtra("startFloorNum", mwcUtils.getDestination(startLocation.getName()).getFloorNumber());
        intent.putExtra("endFloorNum", mwcUtils.getDestination(endLocation.getName()).getFloorNumber());
        intent.putExtra("destinationName", endLocation.getName());
        intent.putExtra("departureName", startLocation.getName());

        startActivity(intent);
    }

    @Override
    public void onDataFailure() {
        // Only a toast is shown; startLocation and endLocation keep their values.
        commonUtils.showToast(getActivity(), "Sorry. Path does not exist.");
    }
}

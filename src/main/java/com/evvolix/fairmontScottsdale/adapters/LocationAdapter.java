/*
 * Shows locations as rows with an image and a name, plus a distance in feet when the adapter was
 * built with showDistance. Each bind builds the image address from the shared
 * AppController.locationImageBaseUrl and the location's image name. Glide then loads that address
 * into the row, with a placeholder and a cross-fade.
 */
package com.evvolix.fairmontScottsdale.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.models.Location;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Location> locations;
    /**
     * Set once in the constructor. When it is false, this class never sets the distance view's
     * text.
     */
    private boolean showDistance;

    public LocationAdapter(Context context, ArrayList<Location> locations, boolean showDistance) {
        mContext = context;
        this.locations = locations;
        this.showDistance = showDistance;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Location location = locations.get(position);
        // The address is the base, a slash, then the image name; for example, base + "/" +
        // "pool.jpg".
        String url = AppController.locationImageBaseUrl + "/" + location.getImage();
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .crossFade()
                .into(holder.mLocationImageView);
        holder.mLocationTextView.setText(location.getLocation());
        if (showDistance) {
            // Scale the distance value to the number of feet shown
            double distanceAway = (location.getDistanceAway() * 0.4);
            // The cast drops the fraction: a distance value of 12.9 gives 5.16, shown as "5 feet",
            // and 250 gives "100 feet".
            holder.mDistanceView.setText(String.valueOf((int) distanceAway) + " feet");
        }
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.location_image_view) ImageView mLocationImageView;
        @BindView(R.id.location_text_view) TextView mLocationTextView;
        @BindView(R.id.distance) TextView mDistanceView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

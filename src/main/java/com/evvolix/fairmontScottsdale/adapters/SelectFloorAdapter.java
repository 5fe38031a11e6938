/*
 * Lists the building's floors in a RecyclerView, one row per MapImageUrl, showing each floor's
 * name and marking the row whose floor number equals the one passed to the constructor. Each row's
 * text and image views are bound to its ViewHolder when the holder is built.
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

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;

import java.util.ArrayList;

public class SelectFloorAdapter extends RecyclerView.Adapter<SelectFloorAdapter.ViewHolder> {
    private ArrayList<MapImageUrl> mapImageUrls;
    private int currentFloorNumber;

    public SelectFloorAdapter(ArrayList<MapImageUrl> mapImageUrls, int currentFloorNumber) {
        this.mapImageUrls = mapImageUrls;
        this.currentFloorNumber = currentFloorNumber;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row gets its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_floor, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MapImageUrl mapImageUrl = mapImageUrls.get(position);
        // Every hyphen becomes a space, so a name like Level-2 shows as Level 2.
        holder.mTextView.setText(mapImageUrl.getFloorName().replace("-", " "));
        // INVISIBLE, not GONE, keeps the marker's space, so marked and unmarked rows lay out the
        // same.
        holder.mImageView.setVisibility(currentFloorNumber == mapImageUrl.getFloorNumber() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mapImageUrls.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view)
        TextView mTextView;
        @BindView(R.id.image_view)
        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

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
import com.evvolix.fairmontScottsdale.AppConfig;
import com.evvolix.fairmontScottsdale.R;

import java.util.ArrayList;

/**
 * Implementing AppConfig brings its constants into scope without qualification.
 */
public class DirectionAdapter extends RecyclerView.Adapter<DirectionAdapter.ViewHolder> implements AppConfig{

    private ArrayList<String> directions;
    private Context context;

    /**
     * Initializes a DirectionAdapter object
     * Stores the context and the list of directions
     */
    public DirectionAdapter(Context context, ArrayList<String> directions) {
        this.context = context;
        this.directions = directions;
    }

    /**
     * Parameters; parent - the parent view group, viewType - integer value representing view type
     * Inflates the parent layout with inflate method when creating view holder
     * returns Direction Adapter ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_direction, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Parameters; holder - DirectionAdapter ViewHolder, position - an integer, position of view
     * variables; direction - assigned the value of directions.get(position)
     * returns void
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String direction = directions.get(position);
        // The position is passed along so displayItem can detect the last row.
        displayItem(direction, holder.imageView, holder.textView, position);
    }

    @Override
    public int getItemCount() {
        return directions.size();
    }

    /**
     * Parameters; direction - a string that shows the user where to go, imageView - the image shown alongside the direction,
     * textView - the direction, position - map point in the list
     * Displays direction image based on the direction parameter, the last item always shows ic_direction_final
     * returns void
     */
    private void displayItem(String direction, ImageView imageView, TextView textView, int position) {

        // Matching is a case-insensitive substring test, and the first match wins. For example,
        // "Proceed, then turn left" shows the up arrow, and "Take the elevator on the right" shows
        // the right arrow, not the elevator.
        if (direction.toLowerCase().contains("proceed")) {
            loadImage(imageView, R.drawable.ic_direction_up);
        } else if (direction.toLowerCase().contains("left")) {
            loadImage(imageView, R.drawable.ic_direction_left);
        } else if (direction.toLowerCase().contains("right")) {
            loadImage(imageView, R.drawable.ic_direction_right);
        } else if (direction.toLowerCase().contains("take") && direction.toLowerCase().contains("elevator")) {
            loadImage(imageView, R.drawable.ic_direction_elevator);
        } else if (direction.toLowerCase().contains("take") && direction.toLowerCase().contains("escalator")) {
            loadImage(imageView, R.drawable.ic_direction_stair);
        } else {
            // No keyword: no icon, rather than one left from an earlier row.
            Glide.clear(imageView);
        }

        // The last row always shows the final icon. This second load targets the same view, so it
        // replaces any arrow chosen above.
        if (position == directions.size() -1){
            loadImage(imageView, R.drawable.ic_direction_final);
        }

        textView.setText(direction);
    }

    /**
     * Loads a drawable resource through Glide, cross-fading it in and center-cropping it to the
     * view.
     */
    private void loadImage(ImageView imageView, int res) {
        Glide.with(context)
                .load(res)
                .crossFade()
                .centerCrop()
                .into(imageView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view) ImageView imageView;
        @BindView(R.id.text_view) TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Feeds a list of Link items to a RecyclerView. onCreateViewHolder inflates a row and lets
 * ButterKnife fill its text view, and onBindViewHolder writes the title of the Link at the row's
 * position. The adapter keeps the caller's list itself, not a copy, so changes to that list show
 * only after the adapter is notified.
 */
package com.evvolix.fairmontScottsdale.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.models.Link;

import java.util.ArrayList;

/**
 * The horizontal list of a location's links, one title per row. Taps are handled by the list's
 * RecyclerItemClickListener in DetailsAdapter.
 */
public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.ViewHolder> {

    private ArrayList<Link> links;

    public LinksAdapter(Context context, ArrayList<Link> links) {
        this.links = links;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_link, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mLinkTextView.setText(links.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.link_text_view) TextView mLinkTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

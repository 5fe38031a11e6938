/*
 * Shows an expandable list. Each Detail becomes a row with an icon, a label and a hidden HTML
 * description, and any other entry becomes a row that reveals a horizontal list of links. Every
 * bind first puts the holder into its collapsed look, then fills it and attaches a click handler.
 * That handler switches between collapsed and expanded by checking whether the hidden part is
 * visible. Taps inside the links list go through RecyclerItemClickListener to the
 * OnLinkClickListener passed in, which receives the link string of the tapped entry.
 */
package com.evvolix.fairmontScottsdale.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.models.Detail;
import com.evvolix.fairmontScottsdale.models.Link;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held through a WeakReference, so this adapter alone does not keep the listener from being
     * garbage collected.
     */
    private WeakReference<OnLinkClickListener> listener;
    /**
     * Typed as Object because the entries are mixed: Detail instances become detail rows, and any
     * other entry becomes a links row.
     */
    private ArrayList<Object> details;
    /**
     * The same list the LinksAdapter shows, so a position reported by the links list indexes it
     * directly.
     */
    private ArrayList<Link> links;

    private LinksAdapter mLinksAdapter;

    /**
     * Initializes a DetailsAdapter object
     * Stores the details and links lists and creates the adapter for the links
     */
    public DetailsAdapter(Context context, ArrayList<Object> details, ArrayList<Link> links, OnLinkClickListener listener) {
        mContext = context;
        this.details = details;
        this.links = links;
        this.listener = new WeakReference<>(listener);

        // One LinksAdapter is created here and reused; every links row binds this same instance.
        mLinksAdapter = new LinksAdapter(context, links);
    }

    /**
     * Inflates the view with item_detail layout
     * parameters; parent - the parent view group
     * viewType - An integer representing the view type
     * Returns DetailsAdapter View Holder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_detail, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds a detail or the links row to the view holder
     * parameter; holder - detail adapter view holder, position - position of the item
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Object o = details.get(position);
        // A reused holder starts collapsed, whatever row it showed before.
        holder.mItemContainer.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        holder.mIconTextView.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        holder.mLabelTextView.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        holder.mArrowImageView.setImageResource(R.drawable.ic_arrow_down_24_black);
        holder.mArrowImageView.setColorFilter(ContextCompat.getColor(mContext, android.R.color.black));
        holder.mDescriptionTextView.setVisibility(View.GONE);
        holder.mLinksRecyclerView.setVisibility(View.GONE);
        if (o instanceof Detail) {
            final Detail detail = (Detail) o;
            final String iconName = detail.getIcon();
            // Windows line breaks become HTML breaks before parsing, because HTML rendering would
            // otherwise fold them into spaces. For example, "Open daily\r\n9am" shows on two
            // lines.
            String description = detail.getDescription().replace("\r\n", "<br>").trim();

            holder.mIconTextView.setText("{" + iconName + "}");
            holder.mLabelTextView.setText(detail.getLabel());
            holder.mDescriptionTextView.setText(Html.fromHtml(description));

            holder.mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The description's visibility is the only record of state: visible means
                    // expanded, so this tap collapses the row by switching every color, the arrow
                    // and the visibility back.
                    boolean isExpanded = (holder.mDescriptionTextView.getVisibility() == View.VISIBLE);
                    holder.mItemContainer.setBackgroundColor(ContextCompat.getColor(mContext,
                            isExpanded ? android.R.color.white : R.color.colorGray));
                    holder.mIconTextView.setTextColor(ContextCompat.getColor(mContext,
                            isExpanded ? android.R.color.black : android.R.color.white));
                    holder.mLabelTextView.setTextColor(ContextCompat.getColor(mContext,
                            isExpanded ? android.R.color.black : android.R.color.white));
                    holder.mArrowImageView.setImageResource(isExpanded ?
                            R.drawable.ic_arrow_down_24_black : R.drawable.ic_arrow_up_24_black);
                    holder.mArrowImageView.setColorFilter(ContextCompat.getColor(mContext,
                            isExpanded ? android.R.color.black : android.R.color.white));
                    holder.mDescriptionTextView.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            // Icon and label are fixed for the links row. It has no description, so its expanded
            // part is the links list.
            holder.mIconTextView.setText("{" + "fa-globe" + "}");
            holder.mLabelTextView.setText("Links");
            holder.mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isExpanded = (holder.mLinksRecyclerView.getVisibility() == View.VISIBLE);
                    holder.mItemContainer.setBackgroundColor(ContextCompat.getColor(mContext,
                            isExpanded ? android.R.color.white : R.color.colorGray));
                    holder.mIconTextView.setTextColor(ContextCompat.getColor(mContext,
                            isExpanded ? android.R.color.black : android.R.color.white));
                    holder.mLabelTextView.setTextColor(ContextCompat.getColor(mContext,
                            isExpanded ? android.R.color.black : android.R.color.white));
                    holder.mArrowImageView.setImageResource(isExpanded ?
                            R.drawable.ic_arrow_down_24_black : R.drawable.ic_arrow_up_24_black);
                    holder.mArrowImageView.setColorFilter(ContextCompat.getColor(mContext,
                            isExpanded ? android.R.color.black : android.R.color.white));
                    holder.mLinksRecyclerView.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
                }
            });

            // The layout manager and adapter are set again on every links-row bind, because the
            // adapter has one view type and the holder may have shown a detail row before.
            holder.mLinksRecyclerView.setHasFixedSize(true);
            holder.mLinksRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            holder.mLinksRecyclerView.setAdapter(mLinksAdapter);
            // linkPosition indexes the links list that LinksAdapter was built from. The tapped
            // entry's link string is passed to the listener. The listener of an earlier bind goes.
            holder.mLinksRecyclerView.removeOnItemTouchListener(holder.mLinksClickListener);
            holder.mLinksRecyclerView.addOnItemTouchListener(holder.mLinksClickListener =
                    new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int linkPosition) {
                            listener.get().onClick(links.get(linkPosition).getLink());
                        }
                    })
            );
        }
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_container) LinearLayout mItemContainer;
        @BindView(R.id.icon_text_view) IconTextView mIconTextView;
        @BindView(R.id.label_text_view) TextView mLabelTextView;
        @BindView(R.id.arrow_image_view) ImageView mArrowImageView;
        @BindView(R.id.description_text_view) TextView mDescriptionTextView;
        @BindView(R.id.links_recycler_view) RecyclerView mLinksRecyclerView;
        /**
         * Remembers the touch listener added by the latest links-row bind, so the next such bind
         * can remove it first. Detail-row binds do not touch it.
         */
        RecyclerItemClickListener mLinksClickListener;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by whoever creates this adapter, to receive the link string of an entry tapped
     * in a links row.
     */
    public interface OnLinkClickListener {
        void onClick(String link);
    }
}

/*
 * Shows a list of categories, one row each, with an icon, the category name and how many locations
 * belong to it. onCreateViewHolder inflates item_category and the ViewHolder binds its four views
 * through ButterKnife. onBindViewHolder then fills those views from the category at that position.
 * The count is looked up from the MWCUtils singleton on every bind, so a row shows the value at
 * the moment it is bound. The constructor stores the given list by reference.
 */
package com.evvolix.fairmontScottsdale.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joanzapata.iconify.widget.IconTextView;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.models.Category;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Category> categories;

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        mContext = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = categories.get(position);
        // Looked up by category name rather than by position; a count of 3 is shown below as "3
        // items in Category".
        int count = MWCUtils.getInstance().getLocationCountInCategory(category.getCategory());
        String icon = category.getIcon();
        // A string that parses as a URL is loaded as an image through Glide, with the white
        // placeholder shown until it arrives. Any other string is treated as an Iconify icon name,
        // so "fa-globe" becomes "{fa-globe}".
        if (URLUtil.isValidUrl(icon)) {
            Glide.with(mContext)
                    .load(icon)
                    .placeholder(R.drawable.img_white_placeholder)
                    .into(holder.mCategoryImageView);
            holder.mCategoryImageView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the unused view still takes up its layout space and
            // rows keep the same alignment. A reused row shows again the view it hid before.
            holder.mCategoryFATextView.setVisibility(View.INVISIBLE);
        } else {
            holder.mCategoryFATextView.setText("{" + icon + "}");
            holder.mCategoryFATextView.setVisibility(View.VISIBLE);
            holder.mCategoryImageView.setVisibility(View.INVISIBLE);
        }
        holder.mCategoryTextView.setText(category.getCategory());
        holder.mCategoryCountTextView.setText(count + " items in Category");
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_image_view) ImageView mCategoryImageView;
        @BindView(R.id.category_fa_text_view) IconTextView mCategoryFATextView;
        @BindView(R.id.category_text_view) TextView mCategoryTextView;
        @BindView(R.id.category_count_text_view) TextView mCategoryCountTextView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

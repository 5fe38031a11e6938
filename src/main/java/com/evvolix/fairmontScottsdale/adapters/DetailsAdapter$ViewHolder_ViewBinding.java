/*
 * Connects a DetailsAdapter.ViewHolder to its row's six views: the container that takes taps, the
 * icon, the label, the arrow, the description text and the nested links list. Each view is found
 * by id under the row root and cast to the holder field's type. unbind nulls those fields again.
 */
package com.evvolix.fairmontScottsdale.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.evvolix.fairmontScottsdale.R;

public class DetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.ViewHolder target;

  @UiThread
  public DetailsAdapter$ViewHolder_ViewBinding(DetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'mItemContainer'", LinearLayout.class);
    target.mIconTextView = Utils.findRequiredViewAsType(source, R.id.icon_text_view, "field 'mIconTextView'", IconTextView.class);
    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.label_text_view, "field 'mLabelTextView'", TextView.class);
    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow_image_view, "field 'mArrowImageView'", ImageView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'mDescriptionTextView'", TextView.class);
    // The nested RecyclerView is found like the other views. Its layout manager and adapter are
    // set later, when DetailsAdapter binds a links row.
    target.mLinksRecyclerView = Utils.findRequiredViewAsType(source, R.id.links_recycler_view, "field 'mLinksRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsAdapter.ViewHolder target = this.target;
    // The first call cleared target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemContainer = null;
    target.mIconTextView = null;
    target.mLabelTextView = null;
    target.mArrowImageView = null;
    target.mDescriptionTextView = null;
    target.mLinksRecyclerView = null;
  }
}

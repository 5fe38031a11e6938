/*
 * Attaches a floor row's text and image views to its holder's fields by id, and detaches them
 * again: the constructor looks up and type-casts both views, and unbind nulls both fields and the
 * held target.
 */
package com.evvolix.fairmontScottsdale.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class SelectFloorAdapter$ViewHolder_ViewBinding implements Unbinder {

  private SelectFloorAdapter.ViewHolder target;

  @UiThread
  public SelectFloorAdapter$ViewHolder_ViewBinding(SelectFloorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or the view found there has another type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFloorAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mImageView = null;
  }
}

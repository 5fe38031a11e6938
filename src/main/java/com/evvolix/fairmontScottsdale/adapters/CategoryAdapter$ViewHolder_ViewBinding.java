/*
 * Connects a CategoryAdapter.ViewHolder to the views of its row. The constructor finds each
 * required view by id under the row's root and stores it, cast to the field's type, in the
 * matching holder field. unbind reverses this by nulling the same four fields, and keeps its own
 * target reference so it can detect a repeated call.
 */
package com.evvolix.fairmontScottsdale.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.evvolix.fairmontScottsdale.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  @UiThread
  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCategoryImageView = Utils.findRequiredViewAsType(source, R.id.category_image_view, "field 'mCategoryImageView'", ImageView.class);
    target.mCategoryFATextView = Utils.findRequiredViewAsType(source, R.id.category_fa_text_view, "field 'mCategoryFATextView'", IconTextView.class);
    target.mCategoryTextView = Utils.findRequiredViewAsType(source, R.id.category_text_view, "field 'mCategoryTextView'", TextView.class);
    target.mCategoryCountTextView = Utils.findRequiredViewAsType(source, R.id.category_count_text_view, "field 'mCategoryCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryImageView = null;
    target.mCategoryFATextView = null;
    target.mCategoryTextView = null;
    target.mCategoryCountTextView = null;
  }
}

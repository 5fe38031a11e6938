/*
 * Binds and clears the ViewHolder's text view for ButterKnife. The constructor looks the view up
 * in the row and stores it in the holder. unbind drops both the target and the field.
 */
package com.evvolix.fairmontScottsdale.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

/**
 * Connects the ViewHolder's title field to item_link.
 */
public class LinksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LinksAdapter.ViewHolder target;

  @UiThread
  public LinksAdapter$ViewHolder_ViewBinding(LinksAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLinkTextView = Utils.findRequiredViewAsType(source, R.id.link_text_view, "field 'mLinkTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinksAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null, so it throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkTextView = null;
  }
}

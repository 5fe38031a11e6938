/*
 * Connects a DirectionAdapter.ViewHolder to its row's direction image and instruction text. Each
 * required view is found by id under the row root and cast to the holder field's type.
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

public class DirectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DirectionAdapter.ViewHolder target;

  @UiThread
  public DirectionAdapter$ViewHolder_ViewBinding(DirectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectionAdapter.ViewHolder target = this.target;
    // The first unbind set target to null, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}

/*
 * Connects a ShowImageActivity to its layout. The constructor stores the image view in the
 * activity and gives the close button a debounced click listener that calls onClose. unbind clears
 * both and throws if it is called again.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  /**
   * Holds the close button so unbind can remove its listener; the activity keeps no field for it.
   */
  private View view2131230803;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClose'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageActivity target = this.target;
    // The null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // The listener captures the activity, so detaching it stops the button from calling a finished
    // activity.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}

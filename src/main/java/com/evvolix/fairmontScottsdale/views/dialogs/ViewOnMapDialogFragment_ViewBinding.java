/*
 * Links a ViewOnMapDialogFragment to views found under a layout root, and later undoes that link.
 * The constructor fills mMapImageView and tvLocation. It routes clicks on the map image to onMap
 * and clicks on the close button to onClose. unbind clears those fields and listeners, and may run
 * only once per binding.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.evvolix.fairmontScottsdale.R;

public class ViewOnMapDialogFragment_ViewBinding implements Unbinder {
  private ViewOnMapDialogFragment target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View view2131230916;

  private View view2131230866;

  @UiThread
  public ViewOnMapDialogFragment_ViewBinding(final ViewOnMapDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, putting the description string in
    // the message; castView then checks that the view is a PhotoView.
    view = Utils.findRequiredView(source, R.id.map_image_view, "field 'mMapImageView' and method 'onMap'");
    target.mMapImageView = Utils.castView(view, R.id.map_image_view, "field 'mMapImageView'", PhotoView.class);
    view2131230916 = view;
    // DebouncingOnClickListener filters out repeat taps that arrive in quick succession before
    // calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "method 'onClose'");
    view2131230866 = view;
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
    ViewOnMapDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapImageView = null;
    target.tvLocation = null;

    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}

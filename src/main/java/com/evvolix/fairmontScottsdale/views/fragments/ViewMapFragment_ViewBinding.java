/*
 * Binds a ViewMapFragment to its inflated layout. The constructor finds the floor label, map photo
 * view, ad layout and center button in source, stores them in the fragment's fields, and adds
 * debounced click listeners that call onFloor and onCenter. It also loads the user marker drawable
 * through the source view's context. unbind clears those view fields and removes both listeners,
 * and a second call throws IllegalStateException.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Wires ViewMapFragment's fields, its floor label and center button, and the user marker drawable.
 */
public class ViewMapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as cleared.
   */
  private ViewMapFragment target;

  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View floorTextView;
  private View centerOnUserView;

  @UiThread
  public ViewMapFragment_ViewBinding(final ViewMapFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.floor_text_view, "field 'mFloorTextView' and method 'onFloor'");
    target.mFloorTextView = Utils.castView(view, R.id.floor_text_view, "field 'mFloorTextView'", TextView.class);
    floorTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloor();
      }
    });
    target.mMapImageView = Utils.findRequiredViewAsType(source, R.id.view_map_photo_view, "field 'mMapImageView'", PhotoView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad, "field 'adLayout'", RelativeLayout.class);
    // No field is bound here, only the click handler.
    view = Utils.findRequiredView(source, R.id.center_on_user, "method 'onCenter'");
    centerOnUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenter();
      }
    });

    Context context = source.getContext();
    target.drawableUserMarker = ContextCompat.getDrawable(context, R.drawable.ic_user_24_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloorTextView = null;
    target.mMapImageView = null;
    target.adLayout = null;

    // The anonymous listeners hold target, so removing them keeps the views from keeping the
    // fragment reachable.
    floorTextView.setOnClickListener(null);
    floorTextView = null;
    centerOnUserView.setOnClickListener(null);
    centerOnUserView = null;
  }
}

/*
 * Connects NearMeFragment's annotated fields to its layout. The constructor looks up each required
 * view by id into the fragment's fields, wires the center button to onCenter through a debouncing
 * click listener, and loads the user marker drawable. unbind nulls the view fields and removes the
 * click listener. It may run only once, because a second call throws IllegalStateException.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;
import com.github.chrisbanes.photoview.PhotoView;

public class NearMeFragment_ViewBinding implements Unbinder {
  private NearMeFragment target;

  /**
   * Holds the center button so unbind can remove its listener.
   */
  private View view2131230796;

  @UiThread
  public NearMeFragment_ViewBinding(final NearMeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text only names the
    // field in that error.
    target.mMapImageView = Utils.findRequiredViewAsType(source, R.id.view_map_photo_view, "field 'mMapImageView'", PhotoView.class);
    target.mFloorTextView = Utils.findRequiredViewAsType(source, R.id.floor_text_view, "field 'mFloorTextView'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad, "field 'v'", RelativeLayout.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_recycler_view, "field 'mSubRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.center_image_btn, "method 'onCenter'");
    view2131230796 = view;
    // Collapses rapid repeated clicks into a single onCenter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenter();
      }
    });

   Context context = source.getContext();
   // The drawable is assigned once here and is not cleared by unbind.
   target.drawableUserMarker = ContextCompat.getDrawable(context, R.drawable.ic_user_24_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearMeFragment target = this.target;
    // Clearing target first makes any second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapImageView = null;
    target.mFloorTextView = null;
    target.adLayout = null;
    target.mSubRecyclerView = null;

    view2131230796.setOnClickListener(null);
    view2131230796 = null;
  }
}

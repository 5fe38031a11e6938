/*
 * Connects DetailActivity to its layout. The constructor looks up four views by id and stores them
 * in the activity's fields. It also wires the back, view-on-map and route-me buttons to
 * onLeftBack, onViewOnMap and onRouteMe through debounced click listeners. Each button view is
 * kept in a field so that unbind can detach its listener; unbind then nulls every field and the
 * target, and a second call throws IllegalStateException.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  private View view2131230763;

  private View view2131231048;

  private View view2131230963;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with a message naming the field or method when the id is absent from
    // the layout.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.header_image_view, "field 'mHeaderImageView'", ImageView.class);
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.location_text_view, "field 'mLocationTextView'", TextView.class);
    target.mDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_recycler_view, "field 'mDetailsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_image_button, "method 'onLeftBack'");
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_on_map_btn, "method 'onViewOnMap'");
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.route_me_btn, "method 'onRouteMe'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouteMe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what lets a repeated unbind be detected by the check
    // above.
    this.target = null;

    target.mViewFlipper = null;
    target.mHeaderImageView = null;
    target.mLocationTextView = null;
    target.mDetailsRecyclerView = null;

    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}

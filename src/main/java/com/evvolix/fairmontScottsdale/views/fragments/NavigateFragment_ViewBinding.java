/*
 * Links NavigateFragment to its layout. The constructor looks up each annotated view by id, stores
 * it in the fragment's matching field, and gives four buttons click listeners that call onFloor,
 * onCenter, onFindMyRoom and onBack. The four view fields keep those buttons so unbind can detach
 * their listeners later. unbind clears the fragment's view fields and listeners, and may be called
 * only once per binding.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.evvolix.fairmontScottsdale.R;

public class NavigateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private NavigateFragment target;

  private View view2131230867;

  private View view2131230796;

  private View view2131230862;

  private View view2131230762;

  @UiThread
  public NavigateFragment_ViewBinding(final NavigateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.mMapImageView = Utils.findRequiredViewAsType(source, R.id.map_image_view, "field 'mMapImageView'", PhotoView.class);
    target.mFloorTextView = Utils.findRequiredViewAsType(source, R.id.floor_text_view, "field 'mFloorTextView'", TextView.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", LinearLayout.class);
    target.mSubContainer = Utils.findRequiredViewAsType(source, R.id.sub_container, "field 'mSubContainer'", LinearLayout.class);
    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycler_view, "field 'mMainRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_recycler_view, "field 'mSubRecyclerView'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mCategoryNameTextView = Utils.findRequiredViewAsType(source, R.id.category_name_text_view, "field 'mCategoryNameTextView'", TextView.class);
    // findRequiredView throws if the button is missing; the quoted method name appears in the
    // error message.
    view = Utils.findRequiredView(source, R.id.floor_image_btn, "method 'onFloor'");
    view2131230867 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so one quick double tap opens a
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloor();
      }
    });
    view = Utils.findRequiredView(source, R.id.center_image_btn, "method 'onCenter'");
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_my_room_btn, "method 'onFindMyRoom'");
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindMyRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBack'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigateFragment target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the fields lets the fragment let go of the views once they are destroyed.
    target.mMapImageView = null;
    target.mFloorTextView = null;
    target.mMainContainer = null;
    target.mSubContainer = null;
    target.mMainRecyclerView = null;
    target.mSubRecyclerView = null;
    target.mSearchView = null;
    target.mCategoryNameTextView = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
  }
}

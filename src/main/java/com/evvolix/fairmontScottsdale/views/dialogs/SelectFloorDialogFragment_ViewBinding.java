/*
 * Wires SelectFloorDialogFragment to its layout. The constructor finds the RecyclerView and
 * assigns it into the fragment, then routes clicks on the cancel button to onCancelButton. unbind
 * clears both and may be called only once.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class SelectFloorDialogFragment_ViewBinding implements Unbinder {
  private SelectFloorDialogFragment target;

  private View cancelButtonView;

  @UiThread
  public SelectFloorDialogFragment_ViewBinding(final SelectFloorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, and the quoted text names the member
    // in the error.
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButton'");
    cancelButtonView = view;
    // The debouncing listener drops rapid repeat taps, so dismiss is not called twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFloorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's RecyclerView field is nulled, so any use after unbind fails with a
    // NullPointerException.
    target.mRecyclerView = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}

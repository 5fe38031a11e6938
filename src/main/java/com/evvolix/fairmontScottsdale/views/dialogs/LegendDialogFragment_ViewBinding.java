/*
 * Wires LegendDialogFragment's close button to its onClose method. The constructor finds the
 * button and sets a click listener on it, and unbind removes that listener; unbind may be called
 * only once.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class LegendDialogFragment_ViewBinding implements Unbinder {
  private LegendDialogFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View closeButtonView;

  @UiThread
  public LegendDialogFragment_ViewBinding(final LegendDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClose'");
    closeButtonView = view;
    // The debouncing listener ignores a click that arrives right after another, so onClose is not
    // run twice by a fast double tap.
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
    LegendDialogFragment target = this.target;
    // Nulling target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}

/*
 * ButterKnife binding for UserSettingsFragment. The constructor assigns the required switch field
 * and sends clicks on both reload buttons to the fragment's onClick. It keeps the two button views
 * so that unbind can detach their listeners. unbind clears the field and the views, and a second
 * call throws because the target is already null.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class UserSettingsFragment_ViewBinding implements Unbinder {
  private UserSettingsFragment target;

  /**
   * These fields keep the two button views only so that unbind can remove their click listeners.
   */
  private View view2131230782;
  private View view2131230783;

  @UiThread
  public UserSettingsFragment_ViewBinding(final UserSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the layout lacks the view or it has another type; the
    // string names the field in that error.
    target.handicapSwitch = Utils.findRequiredViewAsType(source, R.id.handicap_switch, "field 'handicapSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_reload_data, "method 'onClick'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload_maps, "method 'onClick'");
    view2131230783 = view;
    // Both buttons forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingsFragment target = this.target;
    // The target is nulled right after this check, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handicapSwitch = null;

    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
  }
}

/*
 * Connects MainActivity to its layout. The constructor finds eight views by id and assigns them to
 * the activity's fields, then attaches click listeners that forward each tap to the matching
 * handler method. Each clickable view is also kept in a field of its own so that unbind can later
 * detach its listener. unbind clears the activity fields and the listeners, and it may run only
 * once.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

/**
 * Implements butterknife's Unbinder so the owner can release every binding with one call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and a second unbind fails on that check.
   */
  private MainActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor. They are kept only so
   * unbind can remove the listener and drop the reference.
   */
  private View view2131230897;
  private View view2131231027;
  private View view2131230838;
  private View view2131230839;
  private View view2131230841;
  private View view2131230837;
  private View view2131230835;
  private View view2131230833;
  private View view2131230832;
  private View view2131230836;
  private View view2131230959;
  private View view2131230845;
  private View view2131230844;
  private View view2131230847;
  private View view2131230843;
  private View view2131230846;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole view hierarchy.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the fields first, then the click handlers. Every lookup is required, so a view that is
   * missing or of the wrong type throws now rather than on first use.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the target field and appears in the error if the lookup fails.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", FrameLayout.class);
    target.mLeftNavigationView = Utils.findRequiredViewAsType(source, R.id.left_navigation_view, "field 'mLeftNavigationView'", NavigationView.class);
    target.mRightNavigationView = Utils.findRequiredViewAsType(source, R.id.right_navigation_view, "field 'mRightNavigationView'", NavigationView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.drawer_left_search_view, "field 'searchView'", SearchView.class);
    target.mGeneralInfoContainer = Utils.findRequiredViewAsType(source, R.id.drawer_left_general_info_container, "field 'mGeneralInfoContainer'", LinearLayout.class);
    target.handicapAccessibleDirectionsOnlySwitch = Utils.findRequiredViewAsType(source, R.id.drawer_right_handicap_accessible_directions_only, "field 'handicapAccessibleDirectionsOnlySwitch'", SwitchCompat.class);
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a rapid double tap runs
    // the handler once.
    view = Utils.findRequiredView(source, R.id.left_menu_image_button, "method 'onLeftMenu'");
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolBarHeader, "method 'onHeaderTap'");
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderTap();
      }
    });
    // The seven left-drawer items all call onDrawerLeft with the clicked view, whose tag selects
    // the action. Each still gets its own listener and field.
    view = Utils.findRequiredView(source, R.id.drawer_left_navigate, "method 'onDrawerLeft'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_left_near_me, "method 'onDrawerLeft'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_left_view_map, "method 'onDrawerLeft'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_left_meeting, "method 'onDrawerLeft'");
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_left_get_social, "method 'onDrawerLeft'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_left_general_info, "method 'onDrawerLeft'");
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_left_feedback, "method 'onDrawerLeft'");
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerLeft(p0);
      }
    });
    // The info toggle calls a handler that takes no view argument.
    view = Utils.findRequiredView(source, R.id.drawer_left_info, "method 'onGeneralInfo'");
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneralInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_menu_image_button, "method 'onRightMenu'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenu();
      }
    });
    // The five right-drawer items route to onDrawerRightButton, passing the clicked view for its
    // tag.
    view = Utils.findRequiredView(source, R.id.drawer_right_share_location, "method 'onDrawerRightButton'");
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerRightButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_right_save_location, "method 'onDrawerRightButton'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerRightButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_right_view_my_saved_locations, "method 'onDrawerRightButton'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerRightButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_right_notifications_alerts, "method 'onDrawerRightButton'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerRightButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_right_user_settings, "method 'onDrawerRightButton'");
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerRightButton(p0);
      }
    });
  }

  /**
   * May run only once; a second call throws IllegalStateException. CallSuper obliges any subclass
   * that overrides it to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard rejects any later call.
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds references into the layout.
    target.mDrawerLayout = null;
    target.mMainContent = null;
    target.mContentFrame = null;
    target.mLeftNavigationView = null;
    target.mRightNavigationView = null;
    target.searchView = null;
    target.mGeneralInfoContainer = null;
    target.handicapAccessibleDirectionsOnlySwitch = null;

    // Removing each listener cuts the link from the view back to the activity held by the
    // anonymous listener; the field is then dropped.
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
  }
}

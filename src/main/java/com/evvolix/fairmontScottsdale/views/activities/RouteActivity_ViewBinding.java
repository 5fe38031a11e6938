/*
 * Connects a RouteActivity to its layout. The constructor finds each required view under a root
 * view, stores the typed views in the activity's fields, and gives eleven of them debounced click
 * listeners that call the matching activity handler. It also loads two drawables through the
 * root's context. Each clickable view is also kept in a field of this binding so that unbind can
 * remove its listener later. unbind must run once, after construction: it clears the activity's
 * view fields and listeners, and a second call throws.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.evvolix.fairmontScottsdale.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class RouteActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and the null check there is how a second unbind is
   * detected.
   */
  private RouteActivity target;

  /**
   * This and the ten fields below each keep one clickable view only so unbind can detach its
   * listener; the activity may not hold these views itself.
   */
  private View view2131230825;

  private View view2131230818;

  private View view2131230927;

  private View view2131230985;

  private View view2131230899;

  private View view2131230867;

  private View view2131230962;

  private View view2131230803;

  private View view2131230946;

  private View view2131230956;

  private View view2131230796;

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    // One view serves as both a field and a click target, so it is looked up once and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.destination_image_button, "field 'destinationImageButton' and method 'onDestinationImage'");
    // castView checks that the found view is a FancyButton; a layout that uses another widget for
    // this id fails here.
    target.destinationImageButton = Utils.castView(view, R.id.destination_image_button, "field 'destinationImageButton'", FancyButton.class);
    view2131230825 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestinationImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_image_button, "field 'departureImageButton' and method 'onDepartureImage'");
    target.departureImageButton = Utils.castView(view, R.id.departure_image_button, "field 'departureImageButton'", ImageButton.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepartureImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_button, "field 'nextStepButton' and method 'onNextStep'");
    target.nextStepButton = Utils.castView(view, R.id.next_step_button, "field 'nextStepButton'", FancyButton.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_feedback_button, "field 'sendFeedbackButton' and method 'onSendFeedback'");
    target.sendFeedbackButton = Utils.castView(view, R.id.send_feedback_button, "field 'sendFeedbackButton'", FancyButton.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedback();
      }
    });
    // These views are only stored, with no listener, so no binding field is kept for them.
    target.floorTextView = Utils.findRequiredViewAsType(source, R.id.floor_text_view, "field 'floorTextView'", TextView.class);
    target.ratingBarContainer = Utils.findRequiredViewAsType(source, R.id.rating_bar_container, "field 'ratingBarContainer'", LinearLayout.class);
    target.buttonBarContainer = Utils.findRequiredViewAsType(source, R.id.button_bar_container, "field 'buttonBarContainer'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", SimpleRatingBar.class);
    target.ivDirection = Utils.findRequiredViewAsType(source, R.id.iv_dirction, "field 'ivDirection'", ImageView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.stepNumberTextView = Utils.findRequiredViewAsType(source, R.id.step_number_text_view, "field 'stepNumberTextView'", TextView.class);
    target.stepTextView = Utils.findRequiredViewAsType(source, R.id.step_text_view, "field 'stepTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Only the click handler is bound here; the activity gets no field for this view, so this
    // binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.legend_button, "method 'onLegend'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegend();
      }
    });
    view = Utils.findRequiredView(source, R.id.floor_image_btn, "method 'onFloor'");
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFloor();
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_button, "method 'onRotate'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotate();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClose'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.prev_step_button, "method 'onPrevStep'");
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.resize_image_view, "method 'onResize'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResize();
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

    // Both drawables are resolved through the root view's context, so that context's theme and
    // resources apply.
    Context context = source.getContext();
    target.drawableDestinationMarker = ContextCompat.getDrawable(context, R.drawable.ic_destination_marker);
    target.drawableDottedLine = ContextCompat.getDrawable(context, R.drawable.dotted);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteActivity target = this.target;
    // A second call, or a call after construction failed to finish, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind stops at the guard above.
    this.target = null;

    // Nulling the view fields means the activity no longer holds views after it has been torn
    // down.
    target.mPhotoView = null;
    target.destinationImageButton = null;
    target.departureImageButton = null;
    target.nextStepButton = null;
    target.sendFeedbackButton = null;
    target.floorTextView = null;
    target.ratingBarContainer = null;
    target.buttonBarContainer = null;
    target.mRatingBar = null;
    target.ivDirection = null;
    target.tvDirection = null;
    target.stepNumberTextView = null;
    target.stepTextView = null;
    target.mRecyclerView = null;

    // Each anonymous listener captures the activity, so removing it stops a view that outlives the
    // activity from calling back into it.
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
  }
}

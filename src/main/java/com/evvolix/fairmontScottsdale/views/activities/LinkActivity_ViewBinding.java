/*
 * Connects LinkActivity to its layout. The constructor stores the web view in mWebView and wires
 * the close button to onClose through a debounced click listener, keeping that button in
 * view2131230804. unbind detaches the listener and nulls both fields; a second call throws
 * IllegalStateException because target is already null.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class LinkActivity_ViewBinding implements Unbinder {
  private LinkActivity target;

  private View view2131230804;

  @UiThread
  public LinkActivity_ViewBinding(LinkActivity target) {
    // The activity window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkActivity_ViewBinding(final LinkActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.close_image_btn, "method 'onClose'");
    view2131230804 = view;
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
    LinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}

/*
 * Looks up the WebView in the inflated layout and assigns it to
 * GeneralInformationFragment.mWebView; unbind clears that field again.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvolix.fairmontScottsdale.R;

public class GeneralInformationFragment_ViewBinding implements Unbinder {
  private GeneralInformationFragment target;

  @UiThread
  public GeneralInformationFragment_ViewBinding(GeneralInformationFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralInformationFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

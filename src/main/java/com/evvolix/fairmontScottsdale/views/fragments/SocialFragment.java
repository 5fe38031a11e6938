/*
 * Shows a social web page in a WebView with JavaScript enabled. onCreateView binds the view and
 * calls initUI, which shows the HUD, installs a client that dismisses the HUD when a page
 * finishes, and loads a fixed page. Links whose URL contains "social-portal" stay inside the view,
 * and all others are handed to an ACTION_VIEW intent.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseFragment;

/**
 * Silences the lint warning raised by the setJavaScriptEnabled call below.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SocialFragment extends BaseFragment{

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        progressHUD.setLabel("Loading").show();

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // The HUD shown in initUI is dismissed on each finished page load.
            public void onPageFinished(WebView view, String url) {
                progressHUD.dismiss();
            }
            // Returning true stops the WebView from loading the URL, so non-portal links open only
            // through the external intent.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.contains("social-portal")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
                    startActivity(intent);
                }
                // Portal links load in this web view.
                return !url.contains("social-portal");
            }
        });
        // A default WebChromeClient is set alongside the WebViewClient.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("http://deploy.venue-host.example/ios-views/resort/social.cfm?native=1&propertyID=14&onProperty=%7B10.00000%2C-20.0000000%7D");
    }

    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }
}

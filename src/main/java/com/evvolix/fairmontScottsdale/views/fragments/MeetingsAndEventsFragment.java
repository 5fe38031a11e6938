/*
 * Shows a fixed web page in a WebView with JavaScript turned on, covering it with the base class's
 * loading overlay until the page finishes. The class annotation only silences the lint warning
 * about enabling JavaScript. A default WebChromeClient is attached next to the WebViewClient, and
 * the two empty overrides satisfy BaseFragment.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.annotation.SuppressLint;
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

@SuppressLint("SetJavaScriptEnabled")
public class MeetingsAndEventsFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this , view);
        initUI();
        return view;
    }
    private void initUI(){
        progressHUD.setLabel("Loading").show();
        // Set before loadUrl so that scripts run on the first load.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // onPageFinished is the only place the overlay is dismissed.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressHUD.dismiss();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("https://deploy.example/ios-views/venue/meetings-and-events.cfm?native=1&propertyID=14&onProperty=%7B33.64516%2C-111.9197177%7D");
    }

    /**
     * No action is taken on these base-class callbacks.
     */
    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }
}

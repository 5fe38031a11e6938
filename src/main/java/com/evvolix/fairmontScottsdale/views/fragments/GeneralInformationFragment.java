/*
 * Shows a fixed web page in a WebView and covers it with the base class's loading overlay until
 * the page finishes. Only the WebViewClient's onPageFinished hides the overlay; JavaScript stays
 * at the WebView default, which is off.
 */
package com.evvolix.fairmontScottsdale.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseFragment;

public class GeneralInformationFragment extends BaseFragment {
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
        // The client is set before loadUrl so that the finish callback for this load is received.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressHUD.dismiss();
            }
        });
        mWebView.loadUrl("https://deploy.example/ios-views/venue/general-information.cfm?native=1&propertyID=14&onProperty=%7B33.64516%2C-111.9197177%7D");
    }

    /**
     * Left empty: this screen takes no action on these base-class callbacks.
     */
    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }
}

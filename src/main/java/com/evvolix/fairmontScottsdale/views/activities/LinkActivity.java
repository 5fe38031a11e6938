/*
 * Displays the link passed in the "link" intent extra in a WebView with JavaScript enabled, and
 * shows the progress HUD until the page finishes loading. PDF links are shown through the Google
 * Docs viewer by putting its embed address in front of the link.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseActivity;

public class LinkActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    private String strLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);

        ButterKnife.bind(this);

        initData();
        initUI();
    }

    private void initData() {
        strLink = getIntent().getStringExtra("link");
    }

    private void initUI() {
        String pdfUrl = "";
        // Any link containing ".pdf" anywhere, not only at the end, goes through the viewer; other
        // links load as given.
        if (strLink.contains(".pdf"))
            pdfUrl = "https://docs.google.com/gview?embedded=true&url=";


        // API 19 and above render the WebView with a hardware layer, older versions with a
        // software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        progressHUD.setLabel("Loading ...").show();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes each page load come from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // The HUD shown before loading is dismissed here, once the page finishes.
                progressHUD.dismiss();
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(pdfUrl + strLink);
    }

    /**
     * The routing callbacks do nothing on this screen.
     */
    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }

    @OnClick(R.id.close_image_btn)
    public void onClose() {
        finish();
    }
}

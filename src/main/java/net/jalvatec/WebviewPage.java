package net.jalvatec;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens a site address inside the app (Utils.openUrl), in a web view in the page's main_container.
 */
public class WebviewPage extends TwActivity {
    public static final String ARG_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        ((ViewGroup) findViewById(R.id.main_container)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra(ARG_URL));
    }
}

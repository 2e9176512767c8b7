package com.telleria.circlehome.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsaro.familycontrols.R;

/**
 * A screen that shows one web page, the URL given in the intent extra
 * "com.telleria.circlehome.EXTRA_CONNECTIONURL". Links open in the same view; subclasses act when
 * a page has finished loading.
 */
public abstract class WebActivity extends LockableActivity {

    protected WebView webView;

    protected abstract void onPageLoaded(WebView view, String url);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded(view, url);
            }
        });
        String url = getIntent().getStringExtra("com.telleria.circlehome.EXTRA_CONNECTIONURL");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}

/*
 * Web screen for connection pages that ignores page-load events and ties the back key to web
 * history: it steps back a page while one exists and leaves the activity only when the history is
 * empty.
 */
package com.telleria.circlehome.ui;

import android.view.KeyEvent;
import android.webkit.WebView;

public class ConnectionWebViewActivity extends WebActivity {

    @Override
    protected void onPageLoaded(WebView view, String url) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch(keyCode) {

                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    else {
                        this.onBackPressed();
                    }
                    return true;   // back key navigates the web view history first
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}

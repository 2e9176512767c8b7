/*
 * Forwards a WebView's page-load progress to an ActivityInterface callback and writes each
 * JavaScript console message to the debug log with its source, line number and level.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import timber.log.Timber;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class IAMWebChromeClient extends WebChromeClient {
    ActivityInterface activityInterface;
    public IAMWebChromeClient(ActivityInterface activityInterface) {
        this.activityInterface = activityInterface;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress is passed through unchanged, so the callback receives the platform's 0–100
        // value.
        activityInterface.loading(newProgress);
    }

    @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Timber.d("JS CONSOLE: " + consoleMessage.sourceId() + "@" + consoleMessage.lineNumber() + ": " + consoleMessage.messageLevel() + ": " + consoleMessage.message());
        // Returning the base result keeps the platform's default console handling, so the log line
        // is added alongside it rather than replacing it.
        return super.onConsoleMessage(consoleMessage);
    }

    public interface ActivityInterface {
        void loading(int progress);
    }
}

/*
 * Logs each JavaScript console message from a WebView at verbose level, and passes page load
 * progress to the activity reached through the progress listener.
 */
package app.web.session;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.webview.action.WebViewActivityHolder;

/**
 * Chrome client that logs JS console messages and forwards page load progress
 */
public class ConsoleChromeClient extends WebChromeClient {

    public ConsoleChromeClient.ProgressListener listener;

    public ConsoleChromeClient(ConsoleChromeClient.ProgressListener progressListener) {
        super();
        listener = progressListener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The message is built as source@line: level: text, for example app.js@12: ERROR: boom,
        // and then handed on to the default handling.
        timber.log.Timber.v(new StringBuilder("JS CONSOLE: ").append(consoleMessage.sourceId())
                .append("@")
                .append(consoleMessage.lineNumber())
                .append(": ").append(consoleMessage.messageLevel())
                .append(": ").append(consoleMessage.message())
                .toString(), new Object[0]);
        return super.onConsoleMessage(consoleMessage);
    }
    /**
     * The listener must be a WebViewActivityHolder. Any other ProgressListener fails here with a
     * ClassCastException, and null fails with a NullPointerException.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ((WebViewActivityHolder)listener).activity.updateProgress(newProgress);
    }

    /**
     * Declares no methods and only types the constructor argument.
     */
    public interface ProgressListener {}
}

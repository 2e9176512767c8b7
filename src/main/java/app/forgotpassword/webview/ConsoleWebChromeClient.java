/*
 * Chrome client for the forgot-password web view that copies the page's console output to the
 * verbose log and forwards loading progress to the activity behind its listener.
 */
package app.forgotpassword.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valsaro.forgotpassword.webview.WebViewActivity;

public class ConsoleWebChromeClient extends WebChromeClient {
    public ConsoleWebChromeClient.WebChromeListener listener;

    public ConsoleWebChromeClient(ConsoleWebChromeClient.WebChromeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        // The log line reads source@line: level: text, for example page.js@12: ERROR: failed.
        timber.log.Timber.v(new StringBuilder()
                .append("JS CONSOLE: ")
                .append(message.sourceId())
                .append("@").append(message.lineNumber())
                .append(": ")
                .append(message.messageLevel())
                .append(": ")
                .append(message.message())
                .toString());
        return super.onConsoleMessage(message);
    }

    /**
     * Requires the listener to be a WebViewActivity.ProgressListener; the cast throws
     * ClassCastException for any other WebChromeListener.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ((WebViewActivity.ProgressListener)this.listener).activity.updateProgress(newProgress);
    }

    public interface WebChromeListener {
    }
}

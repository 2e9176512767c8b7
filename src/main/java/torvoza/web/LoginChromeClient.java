/*
 * Routes WebView page events: JavaScript console output goes to Timber at verbose level, and load
 * progress goes to the hosting login activity through its ProgressHandler.
 */
package torvoza.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valsaro.fallbackloginsdk.view.TorvoZaWebViewActivity;

public class LoginChromeClient extends WebChromeClient {
    /**
     * Set once by the constructor and read by onProgressChanged on every progress update.
     */
    public ProgressListener listener;
    public LoginChromeClient(final ProgressListener l) {
        listener = l;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        StringBuilder sb = new StringBuilder("JS CONSOLE: ");
        sb.append(consoleMessage.sourceId()).append("@").append(consoleMessage.lineNumber())
                .append(": ")
                .append(consoleMessage.messageLevel())
                .append(": ")
                .append(consoleMessage.message());
        timber.log.Timber.v(sb.toString(), new Object[0]);
        // Returning the superclass result leaves WebView's default console handling in place.
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * listener must be a TorvoZaWebViewActivity.ProgressHandler. Any other ProgressListener
     * throws ClassCastException, and null throws NullPointerException.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ((TorvoZaWebViewActivity.ProgressHandler) listener).activity.updateProgress(newProgress);
    }

    public interface ProgressListener{
    }

}

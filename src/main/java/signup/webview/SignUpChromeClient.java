/*
 * Logs web view console messages at verbose level and forwards page load progress to the
 * listener's view, which it reaches by casting the listener to SignUpListenerImpl.
 */
package signup.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.signup.handler.SignUpListenerImpl;

public class SignUpChromeClient extends WebChromeClient {

    /**
     * Set only by the constructor; onProgressChanged reads it on every progress update.
     */
    public SignUpChromeClient.ProgressCallback listener;

    public SignUpChromeClient(SignUpChromeClient.ProgressCallback callback) {
        this.listener = callback;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        timber.log.Timber.v("JS CONSOLE: " +
                consoleMessage.sourceId() +
                "@" + consoleMessage.lineNumber() +
                ": " + consoleMessage.messageLevel() +
                ": " + consoleMessage.message());
        // Delegating keeps the base class's return value, so the message is also handled as usual.
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * The listener must be a SignUpListenerImpl, or this throws ClassCastException. progress
     * runs from 0 to 100.
     */
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        ((SignUpListenerImpl) this.listener).view.updateProgress(progress);
    }

    /**
     * Declares no methods, so progress reaches the view only through the cast in
     * onProgressChanged.
     */
    public interface ProgressCallback {

    }
}

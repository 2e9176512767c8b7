package app.webview.action;

import app.web.session.ConsoleChromeClient;

import com.valsaro.actions.webview.WebViewActivity;

/**
 * Holds the hosting WebView Activity for WebView events.
 */
public final class WebViewActivityHolder implements ConsoleChromeClient.ProgressListener {

  /**
   * Final, so the holder always refers to the Activity it was built with.
   */
  public final WebViewActivity activity;

  public WebViewActivityHolder(WebViewActivity activity) {
    this.activity = activity;
  }
}

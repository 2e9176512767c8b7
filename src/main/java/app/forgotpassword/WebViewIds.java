/*
 * Mirrors five view ids from the shared IdRes class, including the web view and its progress bar,
 * under the same names.
 */
package app.forgotpassword;

import app.asdk.res.IdRes;

public final class WebViewIds {
    public static final int buttonPanel = IdRes.buttonPanel;
    public static final int fingerprint_description = IdRes.fingerprint_description;
    public static final int fingerprint_icon = IdRes.fingerprint_icon;
    public static final int webView = IdRes.webView;
    public static final int webview_progress_bar = IdRes.webview_progress_bar;
}

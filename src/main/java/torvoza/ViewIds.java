/*
 * Re-exports five SDK view ids from IdRes under the torvoza package, with each constant copying
 * the matching IdRes value.
 */
package torvoza;

import app.asdk.res.IdRes;

public final class ViewIds {
    public static final int fingerprint_description = IdRes.fingerprint_description;
    public static final int fingerprint_icon = IdRes.fingerprint_icon;
    public static final int webview = IdRes.webview;
    public static final int webview_progress_bar = IdRes.webview_progress_bar;
    public static final int buttonPanel = IdRes.buttonPanel;
}

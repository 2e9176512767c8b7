/*
 * Re-exports view ids for the web view, its progress bar, fingerprint icon and description, and
 * button panel.
 */
package signup;

import app.asdk.res.IdRes;

public final class ViewIds {
    public static final int buttonPanel = IdRes.buttonPanel;
    public static final int fingerprint_description = IdRes.fingerprint_description;
    public static final int fingerprint_icon = IdRes.fingerprint_icon;
    public static final int webview = IdRes.webview;
    public static final int webview_progress_bar = IdRes.webview_progress_bar;
}

/*
 * Re-exports one SDK layout resource id under the torvoza package.
 */
package torvoza;

import app.asdk.res.LayoutRes;

public final class LayoutIds {
    public static final int activity_torvoza_webview = LayoutRes.activity_torvoza_webview;
}

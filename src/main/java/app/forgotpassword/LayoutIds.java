/*
 * Re-exports the web view screen's layout resource id for this package.
 */
package app.forgotpassword;

import app.asdk.res.LayoutRes;

public final class LayoutIds {
    public static final int activity_web_view = LayoutRes.activity_web_view;
}

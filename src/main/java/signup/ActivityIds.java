/*
 * Re-exports the sign-up web view layout id from shared resources.
 */
package signup;

import app.asdk.res.LayoutRes;

public final class ActivityIds {

    public static final int activity_sign_up_web_view = LayoutRes.activity_sign_up_web_view;
}

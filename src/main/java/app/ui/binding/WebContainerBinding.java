/*
 * Wraps a linear-layout root and the web view inside it. a() returns the root, and the
 * registrationWebView argument becomes webView.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebContainerBinding implements s2.f0.a {
    public final LinearLayout root;
    public final WebView webView;

    public WebContainerBinding(LinearLayout root, WebView registrationWebView) {
        this.root = root;
        this.webView = registrationWebView;
    }

    @Override
    public View a() {
        return root;
    }
}

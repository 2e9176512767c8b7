/*
 * WebView client that stops every link tapped in the instructions page from loading in the WebView
 * and hands it to ProvisionInfoFragment.openHelpLink instead.
 */
package app.pairing.provision;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HelpWebViewClient extends WebViewClient {

    public final ProvisionInfoFragment fragment;

    public HelpWebViewClient(ProvisionInfoFragment provisionInfoFragment) {
        this.fragment = provisionInfoFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        this.fragment.openHelpLink(webResourceRequest.getUrl());
        // Returning true tells the WebView not to load the URL itself.
        return true;
    }

    /**
     * Older string-based callback; the URL is parsed to a Uri so both overloads take the same
     * path.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.fragment.openHelpLink(Uri.parse(url));
        return true;
    }
}

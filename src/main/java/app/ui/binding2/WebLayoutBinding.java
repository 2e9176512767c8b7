package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the ConstraintLayout root of a page that combines a web view with a check box, title text,
 * action button and divider, each stored once by the constructor. a() returns the root so the page
 * can be attached as one view.
 */
public final class WebLayoutBinding implements s2.f0.a {
    public final Button actionButton;
    public final CheckBox checkBox;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final WebView webView;

    public WebLayoutBinding(ConstraintLayout rootLayout, Button actionButton, TextView titleText, CheckBox checkBox,
            View divider, WebView webView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.divider = divider;
        this.webView = webView;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}

/*
 * Keeps the ConstraintLayout root, action button and web view given to the constructor in final
 * fields. a() returns the root, letting code that only knows s2.f0.a reach the top-level view.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineWebBinding implements s2.f0.a {
    public final Button actionButton;
    public final ConstraintLayout rootLayout;
    public final WebView webView;

    public GuidelineWebBinding(ConstraintLayout rootLayout, Guideline guideline, Button actionButton,
            WebView webView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.webView = webView;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}

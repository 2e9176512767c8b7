/*
 * Binds a screen with a WebView and a Button in a ConstraintLayout; getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final WebView webView;

  /**
   * The WebView comes before the button, the reverse of the field order; the types differ, so a
   * swap fails to compile.
   */
  public WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView, @NonNull
      Button button) {
    this.rootView = rootView;
    this.webView = webView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

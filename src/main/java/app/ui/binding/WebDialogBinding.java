/*
 * Holds a WebView and two buttons under a constraint layout root, each as a final field set by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSend;

  /**
   * A WebView runs no JavaScript unless its WebSettings enable it, and it shows nothing until a
   * URL or data is loaded.
   */
  @NonNull
  public final WebView webView;

  public WebDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
                          @NonNull Button buttonSend, @NonNull WebView webView,
                          @NonNull ToolbarAppBarBinding toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

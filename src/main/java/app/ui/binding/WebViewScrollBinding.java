package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with a list, a scroll view, a web view and a nested error-screen binding.
 */
public final class WebViewScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ErrorScreenBinding contentBinding;

  @NonNull
  public final WebView webView;

  public WebViewScrollBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull NestedScrollView scrollView,
      @NonNull ErrorScreenBinding contentBinding, @NonNull ToolbarBinding contentBinding2,
      @NonNull WebView webView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    // contentBinding takes the ErrorScreenBinding argument, not the ToolbarBinding passed as
    // contentBinding2.
    this.contentBinding = contentBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}

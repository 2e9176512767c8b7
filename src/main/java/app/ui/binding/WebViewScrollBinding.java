/*
 * Binds a ConstraintLayout screen holding a RecyclerView, a title, a scrolling area, a WebView, a
 * toolbar and a nested ErrorScreenBinding. inflate only inflates detached and delegates to bind.
 * bind resolves every view through find, which throws a named NullPointerException for the first
 * id it cannot locate, and assembles the nested bindings from the found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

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
    this.contentBinding = contentBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }


  /** Inflates activity_invite_devices (the device-type chooser of the invite flow). */
  @NonNull
  public static WebViewScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached for the caller to attach.
    return bind(inflater.inflate(R.layout.activity_invite_devices, null, false));
  }

  @NonNull
  public static WebViewScrollBinding bind(@NonNull View rootView) {
    // The toolbar is found first because it feeds both ToolbarBinding arguments. The remaining
    // finds run left to right as Java evaluates arguments, so an absent recycler_view is reported
    // before an absent web_view.
    Toolbar toolbar = find(rootView, R.id.toolbar);
    // The network error child is located here and then handed to ErrorScreenBinding.bind, which
    // builds the nested binding from that child's view tree.
    return new WebViewScrollBinding((ConstraintLayout) rootView,
        find(rootView, R.id.recycler_view), find(rootView, R.id.title_text_view),
        find(rootView, R.id.scroll_view),
        ErrorScreenBinding.bind(find(rootView, R.id.network_error_layout)),
        new ToolbarBinding(toolbar, toolbar), find(rootView, R.id.web_view));
  }

  /**
   * findViewById is itself generic, so T is inferred from the call site. A view of the wrong type
   * throws ClassCastException there, not here.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}

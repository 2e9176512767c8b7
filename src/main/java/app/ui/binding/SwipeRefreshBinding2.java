/*
 * Holds a list screen's views: a RecyclerView, a SwipeRefreshLayout, an emptyView layout, and a
 * nested TabBarBinding header and FrameHolderBinding footer, all under a constraint root. Every
 * constructor argument is stored as a field, and a() returns the root. SwipeRefreshLayout is the
 * standard pull-to-refresh container.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshBinding2 implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabBarBinding header;

  @NonNull
  public final FrameHolderBinding footer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  public SwipeRefreshBinding2(@NonNull final ConstraintLayout root,
      @NonNull final TabBarBinding header, @NonNull final FrameHolderBinding footer,
      @NonNull final RecyclerView list, @NonNull final ConstraintLayout emptyView,
      @NonNull final SwipeRefreshLayout refresh) {
    this.root = root;
    this.header = header;
    this.footer = footer;
    this.list = list;
    this.emptyView = emptyView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}

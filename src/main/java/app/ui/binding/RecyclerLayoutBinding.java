/*
 * Holds the views of a list layout, with a LinearLayout root, a ConstraintLayout container, a
 * title and a RecyclerView. Because the root is a LinearLayout, its children line up one after
 * another in a single direction; a() returns that LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding implements s2.f0.a {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  public RecyclerLayoutBinding(@NonNull final LinearLayout root,
      @NonNull final ConstraintLayout container, @NonNull final TextView title,
      @NonNull final ImageView headerImage, @NonNull final RecyclerView list,
      @NonNull final ImageView footerImage, @NonNull final TextView footerText) {
    this.root = root;
    this.container = container;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}

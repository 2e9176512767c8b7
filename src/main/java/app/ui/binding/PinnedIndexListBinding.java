/*
 * Holds a list screen in a RelativeLayout: a background LinearLayout, a title, a RecyclerView and
 * a PinnedIndexView. The constructor stores each argument and getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.PinnedIndexView;

public final class PinnedIndexListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backgroundLinearLayout;

  @NonNull
  public final PinnedIndexView indexView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * The arguments run background, title, list, index view, which differs from the alphabetical
   * field order; the types all differ, so a swap fails to compile.
   */
  public PinnedIndexListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout
      backgroundLinearLayout, @NonNull TextView titleText, @NonNull RecyclerView
      recyclerView, @NonNull PinnedIndexView indexView) {
    this.rootView = rootView;
    this.backgroundLinearLayout = backgroundLinearLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.indexView = indexView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

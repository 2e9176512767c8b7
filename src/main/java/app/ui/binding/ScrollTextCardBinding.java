/*
 * Binds a card with a ScrollView, a header, an icon and body text, all under a ConstraintLayout
 * that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ScrollTextCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * bodyTextView comes before headerTextView; both are TextViews, so swapping them compiles.
   */
  public ScrollTextCardBinding(@NonNull ConstraintLayout rootView, @NonNull
      ScrollView scrollView, @NonNull TextView bodyTextView, @NonNull ImageView iconImageView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.iconImageView = iconImageView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

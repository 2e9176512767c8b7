/*
 * Stores typed references to a title, a divider view and an image inside a constraint root, and
 * a() returns that root for attaching. The constructor also takes a circular avatar and four
 * Guideline views, which a ConstraintLayout uses as invisible anchor lines.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class GuidedAvatarBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  public GuidedAvatarBinding(@NonNull final ConstraintLayout root,
      @NonNull final CircularImageView avatar, @NonNull final TextView title,
      @NonNull final View divider, @NonNull final Guideline guide1,
      @NonNull final Guideline guide2, @NonNull final Guideline guide3,
      @NonNull final Guideline guide4, @NonNull final ImageView image) {
    this.root = root;
    this.title = title;
    this.divider = divider;
    this.image = image;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}

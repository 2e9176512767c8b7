/*
 * Collects the views of a layout that combines an icon, a LinearLayout content area with label and
 * value text, a circular avatar image and a NumberPicker inside a constraint root. The fields are
 * final and set once in the constructor, so a binding always points at the same views, and a()
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircularAvatarBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  /**
   * CircularImageView displays its image clipped to a circle.
   */
  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final NumberPicker picker;

  /**
   * The Guideline arguments are invisible anchor lines that a ConstraintLayout positions other
   * views against.
   */
  public CircularAvatarBinding(@NonNull final ConstraintLayout root,
      @NonNull final Guideline leftGuide, @NonNull final Guideline rightGuide,
      @NonNull final ImageView icon, @NonNull final LinearLayout content,
      @NonNull final TextView label, @NonNull final TextView value, @NonNull final TextView title,
      @NonNull final CircularImageView avatar, @NonNull final NumberPicker picker) {
    this.root = root;
    this.icon = icon;
    this.content = content;
    this.label = label;
    this.value = value;
    this.avatar = avatar;
    this.picker = picker;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}

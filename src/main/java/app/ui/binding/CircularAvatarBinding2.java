/*
 * Pairs a ConstraintLayout root with a circular avatar image and a name label. Callers fill the
 * avatar and text through these fields after building the binding from views they have already
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircularAvatarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView nameText;

  public CircularAvatarBinding2(@NonNull ConstraintLayout root, @NonNull CircularImageView avatar,
      @NonNull TextView nameText) {
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  /**
   * getRoot returns the ConstraintLayout itself, which callers attach or set as content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}

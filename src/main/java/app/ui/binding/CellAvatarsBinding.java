package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout, and avatarImageView is the only child kept as a field.
 */
public final class CellAvatarsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircularImageView avatarImageView;

  public CellAvatarsBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView avatarImageView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

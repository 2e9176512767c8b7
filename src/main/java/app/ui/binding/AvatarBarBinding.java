package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout, and avatar is the only child kept as a field.
 */
public final class AvatarBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  public AvatarBarBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

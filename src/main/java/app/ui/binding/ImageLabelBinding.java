package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, a divider, a second image and a label under a root typed only as View.
 */
public final class ImageLabelBinding implements ViewBinding {
  /**
   * The root is typed as View, not as a layout class, so callers cannot rely on it being any
   * particular ViewGroup.
   */
  @NonNull
  public final View root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView labelText;

  /**
   * All five references are stored unchanged; the caller resolves them beforehand.
   */
  public ImageLabelBinding(@NonNull View root, @NonNull ImageView iconImage,
      @NonNull View dividerView, @NonNull ImageView image, @NonNull TextView labelText) {
    this.root = root;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.image = image;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}

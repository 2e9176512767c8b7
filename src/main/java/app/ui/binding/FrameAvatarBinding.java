/*
 * Exposes a FrameLayout root, an inner FrameLayout overlay and a CircularImageView avatar as final
 * fields, so callers reach both without findViewById.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mikhaellopez.circularimageview.CircularImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameAvatarBinding implements ViewBinding {
   @NonNull
   public final FrameLayout root;

   @NonNull
   public final FrameLayout overlayLayout;

   @NonNull
   public final CircularImageView avatarImage;

   public FrameAvatarBinding(@NonNull FrameLayout root, @NonNull FrameLayout overlayLayout,
       @NonNull CircularImageView avatarImage) {
      this.root = root;
      this.overlayLayout = overlayLayout;
      this.avatarImage = avatarImage;
   }

   /**
    * Returns root as View for the ViewBinding contract; it is the same object as the root field.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

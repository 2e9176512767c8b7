/*
 * Exposes a title TextView, an icon ImageView and a detail TextView under a ConstraintLayout root,
 * each a final field set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView detailText;

   public ImageTextBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
       @NonNull ImageView iconImage, @NonNull TextView detailText) {
      this.root = root;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.detailText = detailText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

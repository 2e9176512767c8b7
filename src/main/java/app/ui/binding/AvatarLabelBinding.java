/*
 * Holds final references to a ConstraintLayout root, a CircularImageView avatar and a name
 * TextView, all assigned once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class AvatarLabelBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final CircularImageView avatarImage;

   @NonNull
   public final TextView nameText;

   /**
    * Performs no lookup or null check; whatever references are passed in are stored as given.
    */
   public AvatarLabelBinding(@NonNull ConstraintLayout root,
       @NonNull CircularImageView avatarImage, @NonNull TextView nameText) {
      this.root = root;
      this.avatarImage = avatarImage;
      this.nameText = nameText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Exposes a name TextView and a CircularImageView avatar under a ConstraintLayout root as final
 * fields set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class LabelAvatarBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final CircularImageView avatarImage;

   /**
    * nameText comes before avatarImage here; because the two types differ, swapping them fails to
    * compile.
    */
   public LabelAvatarBinding(@NonNull ConstraintLayout root, @NonNull TextView nameText,
       @NonNull CircularImageView avatarImage) {
      this.root = root;
      this.nameText = nameText;
      this.avatarImage = avatarImage;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

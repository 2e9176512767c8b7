/*
 * Exposes the ConstraintLayout root, a CircularImageView avatar and a name TextView as final
 * fields, each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class AvatarGuidelineBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final CircularImageView avatarImage;

   @NonNull
   public final TextView nameText;

   public AvatarGuidelineBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline,
       @NonNull CircularImageView avatarImage, @NonNull TextView nameText) {
      this.root = root;
      this.avatarImage = avatarImage;
      this.nameText = nameText;
   }

   /**
    * Returns root typed as View, as ViewBinding requires; it is the same object as the root field.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

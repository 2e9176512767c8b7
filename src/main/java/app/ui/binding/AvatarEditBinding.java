/*
 * Binds an avatar-editing layout. bind looks up six child views by id under a given root, in a
 * fixed order. It stops at the first view it cannot find and throws with that id's resource name;
 * otherwise it builds the binding with the root cast to ConstraintLayout. Only root, avatarImage
 * and editIcon are kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.ui.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class AvatarEditBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final CircularImageView avatarImage;

   /**
    * Holds the view found under R.id.transparent_shape_view, which reaches the constructor as
    * transparentShape.
    */
   @NonNull
   public final ImageView editIcon;

   public AvatarEditBinding(@NonNull ConstraintLayout root,
       @NonNull CircularImageView avatarImage, @NonNull ConstraintLayout editLayout,
       @NonNull TextView editText, @NonNull Guideline guideline,
       @NonNull CircularImageView image, @NonNull ImageView transparentShape) {
      this.root = root;
      this.avatarImage = avatarImage;
      this.editIcon = transparentShape;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

   @NonNull
   public static AvatarEditBinding bind(@NonNull View rootView) {
      // Holds the id currently being looked up, so after a break it still names the exact view
      // that was missing.
      int id;
      // Each failed lookup breaks out of this block to the throw below; only a full pass reaches
      // the return.
      missingId: {
         id = R.id.avatar_image_view;
         CircularImageView avatarImage = rootView.findViewById(id);
         if (avatarImage == null) {
            break missingId;
         }

         id = R.id.edit_text_constraint_layout;
         ConstraintLayout editLayout = rootView.findViewById(id);
         if (editLayout == null) {
            break missingId;
         }

         id = R.id.edit_text_view;
         TextView editText = rootView.findViewById(id);
         if (editText == null) {
            break missingId;
         }

         id = R.id.guideline;
         Guideline guideline = rootView.findViewById(id);
         if (guideline == null) {
            break missingId;
         }

         id = R.id.image;
         CircularImageView image = rootView.findViewById(id);
         if (image == null) {
            break missingId;
         }

         id = R.id.transparent_shape_view;
         ImageView transparentShape = rootView.findViewById(id);
         if (transparentShape == null) {
            break missingId;
         }

         // If rootView is not a ConstraintLayout, this throws ClassCastException rather than
         // NullPointerException.
         return new AvatarEditBinding((ConstraintLayout) rootView, avatarImage, editLayout,
             editText, guideline, image, transparentShape);
      }
      // For example, if R.id.edit_text_view is absent, id still holds that value, and its full
      // package:type/entry name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

/*
 * Holds typed references to a contact card layout under a ConstraintLayout root: a
 * CircularImageView avatar, name and phone TextViews, a call Button and an icon ImageView. The
 * fields are final and set once, so each binding stays tied to one view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class ContactCardBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final CircularImageView avatarImage;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final Button callButton;

   @NonNull
   public final TextView phoneText;

   @NonNull
   public final ImageView iconImage;

   /**
    * Six of the eleven arguments become fields: root, avatarImage, nameText, callButton, phoneText
    * and iconImage. nameText and phoneText share a type, so swapping them compiles and binds the
    * wrong text.
    */
   public ContactCardBinding(@NonNull ConstraintLayout root,
       @NonNull CircularImageView avatarImage, @NonNull Barrier barrierTopRight,
       @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText,
       @NonNull Button callButton, @NonNull ImageView badgeImage, @NonNull TextView phoneText,
       @NonNull ImageView iconImage, @NonNull Guideline guidelineEnd,
       @NonNull Guideline guidelineStart) {
      this.root = root;
      this.avatarImage = avatarImage;
      this.nameText = nameText;
      this.callButton = callButton;
      this.phoneText = phoneText;
      this.iconImage = iconImage;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

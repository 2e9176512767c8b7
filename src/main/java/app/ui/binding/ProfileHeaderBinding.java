/*
 * Holds an app bar header's views as final fields set once in the constructor: an AppBarLayout
 * root, a CircularImageView avatar and a name TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
   @NonNull
   public final AppBarLayout root;

   @NonNull
   public final CircularImageView avatarImage;

   @NonNull
   public final TextView nameText;

   /**
    * root and toolbarLayout share the AppBarLayout type, so swapping them compiles. Only root,
    * avatarImage and nameText become fields.
    */
   public ProfileHeaderBinding(@NonNull AppBarLayout root, @NonNull AppBarLayout toolbarLayout,
       @NonNull CircularImageView avatarImage, @NonNull TextView nameText,
       @NonNull Toolbar toolbar) {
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

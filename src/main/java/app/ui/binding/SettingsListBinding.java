/*
 * Holds a list layout's views under a ConstraintLayout root: a primary Button, an icon ImageView,
 * a subtitle TextView and a RecyclerView. All are final and assigned once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SettingsListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final Button primaryButton;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final RecyclerView itemList;

   public SettingsListBinding(@NonNull ConstraintLayout root, @NonNull Button primaryButton,
       @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull RecyclerView itemList) {
      this.root = root;
      this.primaryButton = primaryButton;
      this.iconImage = iconImage;
      this.subtitleText = subtitleText;
      this.itemList = itemList;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

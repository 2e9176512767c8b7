/*
 * Exposes a status layout's views under a ConstraintLayout root: title, message, detail, percent
 * and footer TextViews, a status ImageView, a ProgressBar and an inner ConstraintLayout. All are
 * final and set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressStatusBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageView statusIcon;

   @NonNull
   public final TextView messageText;

   @NonNull
   public final TextView detailText;

   /**
    * A ProgressBar clamps progress to its range and shows no progress value while in indeterminate
    * mode.
    */
   @NonNull
   public final ProgressBar loadingBar;

   @NonNull
   public final TextView percentText;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final TextView footerText;

   /**
    * Every argument except cancelIcon becomes a field. TextView arguments sit at several
    * positions, so swapping two of them compiles and binds the wrong text.
    */
   public ProgressStatusBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
       @NonNull ImageView statusIcon, @NonNull TextView messageText, @NonNull TextView detailText,
       @NonNull ProgressBar loadingBar, @NonNull TextView percentText,
       @NonNull ConstraintLayout contentLayout, @NonNull TextView footerText,
       @NonNull ImageView cancelIcon) {
      this.root = root;
      this.titleText = titleText;
      this.statusIcon = statusIcon;
      this.messageText = messageText;
      this.detailText = detailText;
      this.loadingBar = loadingBar;
      this.percentText = percentText;
      this.contentLayout = contentLayout;
      this.footerText = footerText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Holds four TextViews, firstText through fourthText, under a ConstraintLayout root. All are final
 * and set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoGridBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView firstText;

   @NonNull
   public final TextView secondText;

   @NonNull
   public final TextView thirdText;

   @NonNull
   public final TextView fourthText;

   /**
    * Five of the eight arguments become fields, and argument order differs from field order. For
    * example, secondText is the fourth argument and fourthText the seventh, with titleText and
    * subtitleText between them, so a misplaced TextView still compiles.
    */
   public InfoGridBinding(@NonNull ConstraintLayout root, @NonNull TextView firstText,
       @NonNull TextView titleText, @NonNull TextView secondText, @NonNull TextView thirdText,
       @NonNull TextView subtitleText, @NonNull TextView fourthText,
       @NonNull ToolbarBinding toolbarLayout) {
      this.root = root;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

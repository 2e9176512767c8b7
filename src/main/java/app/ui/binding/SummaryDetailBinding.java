/*
 * Holds typed references for a summary layout under a ConstraintLayout root: five TextViews for
 * header, subtitle, body, footer and caption, plus left and right Buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryDetailBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView headerText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final TextView bodyText;

   @NonNull
   public final Button leftButton;

   @NonNull
   public final Button rightButton;

   @NonNull
   public final TextView footerText;

   @NonNull
   public final TextView captionText;

   /**
    * All eight arguments become fields in order. Three TextViews come before the buttons and two
    * after, so swapping same-typed neighbours compiles and binds the wrong view.
    */
   public SummaryDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView headerText,
       @NonNull TextView subtitleText, @NonNull TextView bodyText, @NonNull Button leftButton,
       @NonNull Button rightButton, @NonNull TextView footerText, @NonNull TextView captionText) {
      this.root = root;
      this.headerText = headerText;
      this.subtitleText = subtitleText;
      this.bodyText = bodyText;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.footerText = footerText;
      this.captionText = captionText;
   }

   /**
    * Returns root widened to View, as ViewBinding requires.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

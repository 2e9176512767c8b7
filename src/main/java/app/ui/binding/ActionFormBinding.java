/*
 * Keeps typed references to a form layout under a ConstraintLayout root: two buttons, a title
 * TextView and a separator View. All are final and assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class ActionFormBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final Button primaryButton;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final Button secondaryButton;

   /**
    * Typed as a plain View, so only base View properties such as visibility or background can be
    * set without a cast.
    */
   @NonNull
   public final View separatorView;

   public ActionFormBinding(@NonNull ConstraintLayout root, @NonNull Button primaryButton,
       @NonNull TextView titleText, @NonNull Button secondaryButton,
       @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleText,
       @NonNull View separatorView, @NonNull ImageView centerImage,
       @NonNull ImageView iconImage, @NonNull Guideline guideline, @NonNull TextView captionText,
       @NonNull ConstraintLayout detailLayout, @NonNull ToolbarBinding toolbarLayout) {
      this.root = root;
      this.primaryButton = primaryButton;
      this.titleText = titleText;
      this.secondaryButton = secondaryButton;
      this.separatorView = separatorView;
   }

   /**
    * Returns root widened to View to satisfy ViewBinding. The root field keeps its
    * ConstraintLayout type for layout-specific calls.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Holds a card layout's ConstraintLayout root, a DrawableAlignedButton and a caption TextView as
 * final fields, each assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

public final class GuidelineCardBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final DrawableAlignedButton alignedButton;

   @NonNull
   public final TextView captionText;

   /**
    * Three of the five arguments become fields: root, alignedButton and captionText. Nothing is
    * looked up or checked here.
    */
   public GuidelineCardBinding(@NonNull ConstraintLayout root, @NonNull Guideline guideline,
       @NonNull ImageView iconImage, @NonNull DrawableAlignedButton alignedButton,
       @NonNull TextView captionText) {
      this.root = root;
      this.alignedButton = alignedButton;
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

/*
 * Exposes a ConstraintLayout root and its action Button as final fields, set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleButtonBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final Button actionButton;

   /**
    * Of the five arguments, only root and actionButton become fields. The two TextViews flank
    * actionButton in the argument list.
    */
   public SimpleButtonBinding(@NonNull ConstraintLayout root, @NonNull TextView resultText,
       @NonNull Button actionButton, @NonNull TextView descriptionText,
       @NonNull ToolbarBinding toolbarLayout) {
      this.root = root;
      this.actionButton = actionButton;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

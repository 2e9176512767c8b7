/*
 * Exposes a ConstraintLayout root, a confirm Button and a message TextView from one inflated
 * layout as final fields, each set once by the constructor.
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

public final class ActionDialogBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final Button confirmButton;

   @NonNull
   public final TextView messageText;

   public ActionDialogBinding(@NonNull ConstraintLayout root, @NonNull Button confirmButton,
       @NonNull TextView warningText, @NonNull ImageView iconImage, @NonNull TextView messageText,
       @NonNull TextView titleText, @NonNull Guideline guideline,
       @NonNull ToolbarBinding toolbarLayout) {
      this.root = root;
      this.confirmButton = confirmButton;
      this.messageText = messageText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Exposes a panel layout's ConstraintLayout root and its action Button as final fields. Any other
 * view of the panel is reached through root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final Button actionButton;

   public ButtonPanelBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
       @NonNull TextView messageText, @NonNull Button actionButton,
       @NonNull ToolbarBinding toolbarLayout, @NonNull ImageView iconImage) {
      this.root = root;
      this.actionButton = actionButton;
   }

   /**
    * Returns the same object as root, widened to View for the ViewBinding contract.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

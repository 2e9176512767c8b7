/*
 * Exposes a row layout's ConstraintLayout root, a title TextView and an action Button as final
 * fields, each set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PaymentRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final Button actionButton;

   public PaymentRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
       @NonNull Button actionButton) {
      this.root = root;
      this.titleText = titleText;
      this.actionButton = actionButton;
   }

   /**
    * Returns the root field widened to View, as ViewBinding requires.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Exposes two buttons and a RecyclerView under a ConstraintLayout root as final fields, giving
 * callers typed access without findViewById.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final Button firstButton;

   /**
    * Typed as RecyclerView, so an adapter and a layout manager can be attached directly without a
    * cast.
    */
   @NonNull
   public final RecyclerView itemList;

   @NonNull
   public final Button secondButton;

   public ButtonListBinding(@NonNull ConstraintLayout root, @NonNull Button firstButton,
       @NonNull RecyclerView itemList, @NonNull Button secondButton) {
      this.root = root;
      this.firstButton = firstButton;
      this.itemList = itemList;
      this.secondButton = secondButton;
   }

   /**
    * Returns the root field widened to View for the ViewBinding contract.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

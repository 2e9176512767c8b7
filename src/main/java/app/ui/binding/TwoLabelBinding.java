/*
 * Binds a layout whose top view is itself a TextView, exposing it as root together with a second
 * TextView, secondText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
   @NonNull
   public final TextView root;

   @NonNull
   public final TextView secondText;

   public TwoLabelBinding(@NonNull TextView root, @NonNull TextView secondText) {
      this.root = root;
      this.secondText = secondText;
   }

   /**
    * Returns the TextView root widened to View.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Exposes a LinearLayout root and a RecyclerView as final fields, giving typed access to a single
 * list layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final RecyclerView itemList;

   public LinearListBinding(@NonNull LinearLayout root, @NonNull RecyclerView itemList) {
      this.root = root;
      this.itemList = itemList;
   }

   /**
    * Returns root widened to View.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Binds a layout whose top view is itself a RecyclerView, exposing it as root alongside a second
 * RecyclerView, secondList.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
   @NonNull
   public final RecyclerView root;

   @NonNull
   public final RecyclerView secondList;

   public DualListBinding(@NonNull RecyclerView root, @NonNull RecyclerView secondList) {
      this.root = root;
      this.secondList = secondList;
   }

   /**
    * Returns the RecyclerView root widened to View.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

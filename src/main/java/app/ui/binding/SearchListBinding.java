/*
 * Gives typed access to a search layout under a ConstraintLayout root: a query EditText, a
 * DrawableAlignedButton, a result RecyclerView and an emptyText TextView. All are final and set
 * once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

public final class SearchListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final RecyclerView resultList;

   @NonNull
   public final DrawableAlignedButton searchButton;

   @NonNull
   public final EditText queryField;

   @NonNull
   public final TextView emptyText;

   /**
    * Five of the seven arguments become fields. labelText and emptyText are adjacent TextViews, so
    * swapping them compiles and binds the wrong one.
    */
   public SearchListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView resultList,
       @NonNull DrawableAlignedButton searchButton, @NonNull EditText queryField,
       @NonNull TextView labelText, @NonNull TextView emptyText,
       @NonNull ToolbarBinding toolbarLayout) {
      this.root = root;
      this.resultList = resultList;
      this.searchButton = searchButton;
      this.queryField = queryField;
      this.emptyText = emptyText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Holds typed references for a scrolling form under a ConstraintLayout root: an icon ImageView,
 * title and detail TextViews, a RecyclerView and an EditText. Each is a final field set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView detailText;

   @NonNull
   public final RecyclerView itemList;

   /**
    * EditText.getText returns the live Editable, which reflects later edits, so copy it with
    * toString when a snapshot is needed.
    */
   @NonNull
   public final EditText inputField;

   /**
    * Six of the ten arguments become fields; the layout, scroll and header views are accepted
    * alongside them without being kept.
    */
   public ScrollFormBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout infoLayout,
       @NonNull FrameLayout includedLayout, @NonNull TextView headerText,
       @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView detailText,
       @NonNull RecyclerView itemList, @NonNull NestedScrollView scrollView,
       @NonNull EditText inputField) {
      this.root = root;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.detailText = detailText;
      this.itemList = itemList;
      this.inputField = inputField;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

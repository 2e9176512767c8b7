/*
 * Holds typed references for a list screen under a ConstraintLayout root: a RecyclerView, a
 * DrawableAlignedButton, four plain Buttons and a nested SettingsBinding. Each field is final and
 * is set by the constructor, which performs no lookup or checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

public final class DeviceListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final RecyclerView listView;

   /**
    * Holds a SettingsBinding object rather than a View, so the views behind it are reached through
    * that object's own members.
    */
   @NonNull
   public final SettingsBinding headerSection;

   @NonNull
   public final DrawableAlignedButton alignedButton;

   @NonNull
   public final Button firstButton;

   @NonNull
   public final Button secondButton;

   @NonNull
   public final Button thirdButton;

   @NonNull
   public final Button fourthButton;

   /**
    * Every argument except toolbarLayout becomes a field. The four Buttons sit next to each other,
    * so swapping two of them compiles and binds the wrong one.
    */
   public DeviceListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView listView,
       @NonNull SettingsBinding headerSection, @NonNull DrawableAlignedButton alignedButton,
       @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
       @NonNull Button fourthButton, @NonNull ToolbarBinding toolbarLayout) {
      this.root = root;
      this.listView = listView;
      this.headerSection = headerSection;
      this.alignedButton = alignedButton;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.fourthButton = fourthButton;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.PasswordView;

/**
 * hintText, errorText and forgotText are all TextViews and are told apart only by field name.
 */
public final class PasswordEntryBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final Button submitButton;

   @NonNull
   public final TextView hintText;

   @NonNull
   public final TextView errorText;

   @NonNull
   public final PasswordView passwordField;

   @NonNull
   public final TextView forgotText;

   /**
    * Three TextView parameters in a row, plus submitButton as a TextView subclass, mean argument
    * order is not type-checked here.
    */
   public PasswordEntryBinding(@NonNull ConstraintLayout root, @NonNull Button submitButton,
       @NonNull TextView hintText, @NonNull TextView errorText,
       @NonNull PasswordView passwordField, @NonNull TextView forgotText,
       @NonNull ToolbarBinding toolbarLayout) {
      this.root = root;
      this.submitButton = submitButton;
      this.hintText = hintText;
      this.errorText = errorText;
      this.passwordField = passwordField;
      this.forgotText = forgotText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

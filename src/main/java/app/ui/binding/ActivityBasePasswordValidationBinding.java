package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.PasswordView;

/**
 * descriptionTextView, forgotPasswordButton and titleTextView are all TextViews and are told apart only by field name.
 */
public final class ActivityBasePasswordValidationBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final Button continueButton;

   @NonNull
   public final TextView descriptionTextView;

   @NonNull
   public final TextView forgotPasswordButton;

   @NonNull
   public final PasswordView passwordView;

   @NonNull
   public final TextView titleTextView;

   /**
    * Three TextView parameters in a row, plus continueButton as a TextView subclass, mean argument
    * order is not type-checked here.
    */
   public ActivityBasePasswordValidationBinding(@NonNull ConstraintLayout root, @NonNull Button continueButton,
       @NonNull TextView descriptionTextView, @NonNull TextView forgotPasswordButton,
       @NonNull PasswordView passwordView, @NonNull TextView titleTextView,
       @NonNull ToolbarBinding toolbar) {
      this.root = root;
      this.continueButton = continueButton;
      this.descriptionTextView = descriptionTextView;
      this.forgotPasswordButton = forgotPasswordButton;
      this.passwordView = passwordView;
      this.titleTextView = titleTextView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

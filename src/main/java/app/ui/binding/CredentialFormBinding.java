/*
 * Gives typed access to a credential form under a LinearLayout root: three TextInputEditText
 * fields for email, password and confirmation, plus a save Button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class CredentialFormBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final Button saveButton;

   @NonNull
   public final TextInputEditText emailField;

   @NonNull
   public final TextInputEditText passwordField;

   @NonNull
   public final TextInputEditText confirmField;

   /**
    * Five of the eight arguments become fields. emailField, passwordField and confirmField all
    * share one type, so passing them out of order compiles silently.
    */
   public CredentialFormBinding(@NonNull LinearLayout root, @NonNull Button saveButton,
       @NonNull TextInputEditText emailField, @NonNull TextView headerText,
       @NonNull LinearLayout fieldLayout, @NonNull TextInputEditText passwordField,
       @NonNull TextInputEditText confirmField, @NonNull TextView footerText) {
      this.root = root;
      this.saveButton = saveButton;
      this.emailField = emailField;
      this.passwordField = passwordField;
      this.confirmField = confirmField;
   }

   /**
    * Returns the LinearLayout root widened to View, as ViewBinding requires.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}

/*
 * Groups the views of a sign-in form: a phone input, a custom password view, a submit button, a
 * terms check box, a back image and a description text, inside a nested scroll view under a
 * constraint layout root. Two FrameLayout hosts and a nested binding for an included country-code
 * section are also kept. Every field is final and assigned once from constructor arguments that
 * the caller has already resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dallenia.safepath.family.core.component.PasswordView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PasswordFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButtonLogo;

  @NonNull
  public final PasswordView inputPassword;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final FrameLayout content;

  /**
   * Holds the argument named include, so that FrameLayout is reached here as contactBottom.
   */
  @NonNull
  public final FrameLayout contactBottom;

  @NonNull
  public final TextView drawerDescription;

  /**
   * A CheckBox; its state is read with isChecked, and setChecked in code also notifies any
   * attached change listener.
   */
  @NonNull
  public final CheckBox termsText;

  /**
   * A NestedScrollView scrolls its single child and can take part in nested scrolling with a
   * parent such as a CoordinatorLayout.
   */
  @NonNull
  public final NestedScrollView root;

  /**
   * Holds the CountryCodePhoneBinding argument; its views are reached through that nested
   * binding's own fields.
   */
  @NonNull
  public final CountryCodePhoneBinding toolbar;

  public PasswordFormBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ImageView backButtonLogo, @NonNull PasswordView inputPassword,
                             @NonNull Button buttonSignIn, @NonNull EditText inputPhone,
                             @NonNull FrameLayout content, @NonNull FrameLayout include,
                             @NonNull TextView drawerDescription, @NonNull CheckBox termsText,
                             @NonNull NestedScrollView root, @NonNull TextView signInButton,
                             @NonNull TextView title, @NonNull ToolbarBinding toolbar,
                             @NonNull CountryCodePhoneBinding includeCountryCodePhone) {
    this.rootView = rootView;
    this.backButtonLogo = backButtonLogo;
    this.inputPassword = inputPassword;
    this.buttonSignIn = buttonSignIn;
    this.inputPhone = inputPhone;
    this.content = content;
    this.contactBottom = include;
    this.drawerDescription = drawerDescription;
    this.termsText = termsText;
    this.root = root;
    this.toolbar = includeCountryCodePhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

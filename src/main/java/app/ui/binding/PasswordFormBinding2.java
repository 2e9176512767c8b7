/*
 * Holds the views of a password entry screen: a logo, a title, a button, a plain EditText, a
 * PasswordView, two frames around the input and a nested footer binding. The constructor maps its
 * twelve positional arguments onto these fields. getRoot returns the outer constraint layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.PasswordView;

public final class PasswordFormBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView logo;

    public final Button nextButton;

    public final TextView title;

    public final EditText passwordInput;

    public final FrameLayout inputFrame;

    public final FrameLayout secondaryFrame;

    public final PasswordView passwordView;

    public final CountryCodePhoneBinding footerSection;

    /**
     * inputFrame and secondaryFrame are both FrameLayouts, taken from the seventh and eighth
     * arguments. footerSection is the last argument, a nested binding, and nextButton is the
     * fourth.
     */
    public PasswordFormBinding2(ConstraintLayout rootView, ImageView logoView, Guideline logoBottom,
            Button logoutButton, TextView messageText, EditText passwordInput,
            FrameLayout passwordLayout, FrameLayout passwordWrapper, PasswordView passwordView,
            TextView forgotPasswordText, TextView rememberMeText, CountryCodePhoneBinding rememberMe) {
        this.root = rootView;
        this.logo = logoView;
        this.nextButton = logoutButton;
        this.title = messageText;
        this.passwordInput = passwordInput;
        this.inputFrame = passwordLayout;
        this.secondaryFrame = passwordWrapper;
        this.passwordView = passwordView;
        this.footerSection = rememberMe;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

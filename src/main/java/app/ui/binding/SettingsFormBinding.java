/*
 * Binds a form screen with two edit-text inputs, heading, hint and body texts, a logo, a next
 * button, a separator view and a content layout. It also holds two nested bindings, an avatar-edit
 * toolbar and a country-code phone footer. a() returns the constraint-layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class SettingsFormBinding implements s2.f0.a {
    public final Button nextButton;
    public final TextView hintText;
    public final EditText inputOne;
    public final TextView headingText;
    public final TextView bodyText;
    public final EditText inputTwo;
    public final ImageView logoImage;
    public final ConstraintLayout contentLayout;
    public final CountryCodePhoneBinding footer;
    public final ConstraintLayout root;
    public final View separator;
    public final AvatarEditBinding toolbar;

    /**
     * Seventeen positional arguments come in and twelve are kept. formLayout, bottomLayout,
     * titleText, headerLayout and topGuide are dropped, but they still fix the positions of the
     * arguments that follow them.
     */
    public SettingsFormBinding(ConstraintLayout root, View progressBar,
                               ConstraintLayout formLayout, Button nextButton, TextView hintText,
                               LinearLayout bottomLayout, TextView headingText, EditText emailInput,
                               TextView passwordText, EditText passwordInput, ImageView logoImage,
                               TextView titleText, ConstraintLayout contentLayout,
                               ConstraintLayout headerLayout, CountryCodePhoneBinding footer,
                               Guideline topGuide, AvatarEditBinding toolbar) {
        this.root = root;
        // separator is filled from the progressBar argument, which is typed only as View.
        // emailInput becomes inputOne, passwordText becomes bodyText and passwordInput becomes
        // inputTwo.
        this.separator = progressBar;
        this.nextButton = nextButton;
        this.hintText = hintText;
        this.headingText = headingText;
        this.inputOne = emailInput;
        this.bodyText = passwordText;
        this.inputTwo = passwordInput;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.footer = footer;
        this.toolbar = toolbar;
    }

    @Override
    public View a() {
        return root;
    }
}

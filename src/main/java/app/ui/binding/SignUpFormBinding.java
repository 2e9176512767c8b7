/*
 * Holds references for a form in a constraint layout: two divider views, a drawable-aligned action
 * button, an email input, a code input, an icon and four text views. The constructor picks these
 * from nineteen positional arguments, several of them guidelines and nested layouts, and getRoot
 * returns the first argument. Because emailInput and codeInput are both EditTexts, and four fields
 * are TextViews, the order at the call site alone decides which view each field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;

public final class SignUpFormBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View headerDivider;

    public final View footerDivider;

    public final DrawableAlignedButton actionButton;

    public final EditText emailInput;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView hintText;

    public final TextView bodyText;

    public final EditText codeInput;

    /**
     * titleText, subtitleText, hintText and bodyText take the eleventh through fourteenth
     * arguments, and codeInput takes the sixteenth. The last two arguments are ConstraintLayouts
     * like rootView, but getRoot returns rootView only.
     */
    public SignUpFormBinding(ConstraintLayout rootView, Guideline topGuideline,
            Guideline startGuideline, View body1Divider, View body2Divider, TextView body2Text,
            DrawableAlignedButton buttonForgotPasswordSendEmail, EditText editTextForgotPasswordEmail,
            LinearLayout forgotPasswordMainLayout, ImageView forgotPasswordIcon,
            TextView forgotPasswordMainText, TextView forgotPasswordSubText, TextView hintText,
            TextView messageText, Guideline endGuideline, EditText codeInput,
            LinearLayout enterVerificationCodeLayout, ConstraintLayout fragmentForgotPassword,
            ConstraintLayout songDetailsMainLayout) {
        this.root = rootView;
        this.headerDivider = body1Divider;
        this.footerDivider = body2Divider;
        this.actionButton = buttonForgotPasswordSendEmail;
        this.emailInput = editTextForgotPasswordEmail;
        this.icon = forgotPasswordIcon;
        this.titleText = forgotPasswordMainText;
        this.subtitleText = forgotPasswordSubText;
        this.hintText = hintText;
        this.bodyText = messageText;
        this.codeInput = codeInput;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

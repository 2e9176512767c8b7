/*
 * Inflates the account choice screen and confirms that six child views exist, in a fixed order. It
 * then wraps them in a binding whose fields expose the two choice cards and the sign-in text. The
 * lookups are nested, so the first absent view stops the chain and the method throws a
 * NullPointerException naming that view's resource. The toolbar is wrapped in its own
 * ToolbarBinding before the outer binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class CreateOrJoinAccountBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout createAccountCard;

    public final ConstraintLayout joinFamilyCard;

    public final TextView signInText;

    /**
     * createAccountCard and joinFamilyCard are ConstraintLayouts, not Buttons, so click listeners
     * are set on the layouts themselves.
     */
    public CreateOrJoinAccountBinding(ConstraintLayout rootView, ConstraintLayout createAccountButton,
            TextView createAccountText, ConstraintLayout joinFamilyButton, TextView joinFamilyText,
            TextView signInText, ToolbarBinding toolbarBinding) {
        this.root = rootView;
        this.createAccountCard = createAccountButton;
        this.joinFamilyCard = joinFamilyButton;
        this.signInText = signInText;
    }

    /**
     * The hierarchy is inflated without a parent, so the caller must attach the returned root, for
     * example with setContentView.
     */
    public static CreateOrJoinAccountBinding inflate(LayoutInflater inflater) {
        final View root = inflater.inflate(LayoutIds.activity_create_or_join_account, null, false);
        // Lookups run in this order: create_account, create_account_text, join_family,
        // join_family_text, sign_in, then toolbar. If only sign_in is missing, the message names
        // sign_in and the toolbar is never checked.
        int id;
        ConstraintLayout createAccountButton = root.findViewById((id = ViewIds.create_account));
        if (createAccountButton != null) {
            TextView createAccountText = root.findViewById((id = ViewIds.create_account_text));
            if (createAccountText != null) {
                ConstraintLayout joinFamilyButton = root.findViewById((id = ViewIds.join_family));
                if (joinFamilyButton != null) {
                    TextView joinFamilyText = root.findViewById((id = ViewIds.join_family_text));
                    if (joinFamilyText != null) {
                        TextView signInText = root.findViewById((id = ViewIds.sign_in));
                        if (signInText != null) {
                            // The toolbar is fetched as a plain View and cast afterward, so a view
                            // with this id that is not a Toolbar throws ClassCastException rather
                            // than the missing-view exception.
                            final View toolbar = root.findViewById((id = ViewIds.toolbar));
                            if (toolbar != null) {
                                final Toolbar toolbar_ = (Toolbar) toolbar;
                                // The same Toolbar instance is passed as both arguments of the
                                // ToolbarBinding constructor.
                                ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar_, toolbar_);
                                return new CreateOrJoinAccountBinding(
                                    (ConstraintLayout) root, createAccountButton, createAccountText,
                                    joinFamilyButton, joinFamilyText, signInText, toolbarBinding);
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the nested lookups returned null, and id then
        // holds that lookup's id.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

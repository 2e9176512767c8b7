/*
 * Holds the parts of a form laid out in a constraint layout: a nested header binding, a nested
 * details binding, a name input, a list section and two frames. The constructor picks these out of
 * eleven positional arguments, and getRoot returns the outer layout. The nested bindings give
 * access to their own child views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class FormFieldsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CountryCodePhoneBinding header;

    public final AvatarEditBinding detailsSection;

    public final EditText nameInput;

    public final FrameLayout frameFirst;

    public final LinearLayout listSection;

    public final FrameLayout frameSecond;

    /**
     * nameInput takes the sixth argument, an EditText, and the eighth argument is also an
     * EditText. frameFirst and frameSecond are the seventh and eleventh, so call sites must keep
     * this order.
     */
    public FormFieldsBinding(ConstraintLayout rootView, Guideline permissionTopHeaderImageGuideline,
            ConstraintLayout roleLayout, CountryCodePhoneBinding roleLabel,
            AvatarEditBinding avatarCell, EditText editTextRole, FrameLayout roleNameLayout,
            EditText editTextRoleName1, LinearLayout addPersonRoleRadioGroup,
            LinearLayout adminParam, FrameLayout adminToggleLayout) {
        this.root = rootView;
        this.header = roleLabel;
        this.detailsSection = avatarCell;
        this.nameInput = editTextRole;
        this.frameFirst = roleNameLayout;
        this.listSection = adminParam;
        this.frameSecond = adminToggleLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

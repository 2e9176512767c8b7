/*
 * Holds direct references to the views of a vertical form: a submit button, an email field and two
 * nested section bindings. Callers reach them without repeated lookups. The constructor records
 * views that have already been found, and getRoot returns the outer LinearLayout for attaching to
 * a window or parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class ActionFormBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final Button submitButton;

    public final EditText emailField;

    public final AvatarEditBinding detailsSection;

    public final RadioOptionsBinding noticeSection;

    /**
     * The stored fields come from the first, second, eighth, ninth and tenth arguments, so call
     * sites must keep this positional order.
     */
    public ActionFormBinding2(LinearLayout rootView, Button i_agreeButton,
            Guideline circleLineBottom, Guideline checkBoxStepHeader1, Guideline checkBoxStepHeader2,
            Guideline checkBoxStepHeader3, LinearLayout checkBoxStepHeader4, EditText editText,
            AvatarEditBinding s1CircleLayout, RadioOptionsBinding s1ContentLayout) {
        this.root = rootView;
        this.submitButton = i_agreeButton;
        this.emailField = editText;
        this.detailsSection = s1CircleLayout;
        this.noticeSection = s1ContentLayout;
    }

    @Override public View getRoot() {
        return root;
    }
}

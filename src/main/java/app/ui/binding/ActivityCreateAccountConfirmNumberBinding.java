package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;

/**
 * Views of the account creation's confirmation-code step (layout
 * activity_create_account_confirm_number): the code field and its two buttons.
 */
public final class ActivityCreateAccountConfirmNumberBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final EditText codeField;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final Button resendButton;

    public ActivityCreateAccountConfirmNumberBinding(@NonNull LinearLayout root, @NonNull EditText codeField,
            @NonNull Button continueButton, @NonNull Button resendButton) {
        this.root = root;
        this.codeField = codeField;
        this.continueButton = continueButton;
        this.resendButton = resendButton;
    }

    @NonNull
    public static ActivityCreateAccountConfirmNumberBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_create_account_confirm_number, null, false);
        return new ActivityCreateAccountConfirmNumberBinding((LinearLayout) root,
                (EditText) root.findViewById(R.id.register_confirm_number_code_edit_text),
                (Button) root.findViewById(R.id.register_confirm_number_continue_button),
                (Button) root.findViewById(R.id.register_confirm_number_resend_sms_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

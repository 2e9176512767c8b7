package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.component.PasswordView;

/**
 * Views of the new change-password screen (layout activity_new_change_password).
 */
public final class ActivityNewChangePasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final PasswordView currentPasswordInput;
    @NonNull
    public final PasswordView newPasswordInput;
    @NonNull
    public final Button changePasswordButton;
    @NonNull
    public final TextView forgotPasswordButton;

    public ActivityNewChangePasswordBinding(@NonNull LinearLayout root,
            @NonNull PasswordView currentPasswordInput, @NonNull PasswordView newPasswordInput,
            @NonNull Button changePasswordButton, @NonNull TextView forgotPasswordButton) {
        this.root = root;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.changePasswordButton = changePasswordButton;
        this.forgotPasswordButton = forgotPasswordButton;
    }

    @NonNull
    public static ActivityNewChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_new_change_password, null, false);
        return new ActivityNewChangePasswordBinding((LinearLayout) root,
                (PasswordView) root.findViewById(R.id.current_password_input),
                (PasswordView) root.findViewById(R.id.new_password_input),
                (Button) root.findViewById(R.id.change_password_button),
                (TextView) root.findViewById(R.id.forgot_password_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

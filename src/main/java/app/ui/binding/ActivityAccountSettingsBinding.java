package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;

/**
 * Account rows of the account settings screen (layout activity_account_settings).
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView accountEmailTextView;
    @NonNull
    public final ConstraintLayout layoutChangePassword;
    @NonNull
    public final ConstraintLayout layoutSecurity;
    @NonNull
    public final ConstraintLayout layoutPushNotifications;

    public ActivityAccountSettingsBinding(@NonNull View root, @NonNull TextView accountEmailTextView,
            @NonNull ConstraintLayout layoutChangePassword, @NonNull ConstraintLayout layoutSecurity,
            @NonNull ConstraintLayout layoutPushNotifications) {
        this.root = root;
        this.accountEmailTextView = accountEmailTextView;
        this.layoutChangePassword = layoutChangePassword;
        this.layoutSecurity = layoutSecurity;
        this.layoutPushNotifications = layoutPushNotifications;
    }

    @NonNull
    public static ActivityAccountSettingsBinding bind(@NonNull View root) {
        return new ActivityAccountSettingsBinding(root,
                (TextView) root.findViewById(R.id.account_email_text_view),
                (ConstraintLayout) root.findViewById(R.id.layout_change_password),
                (ConstraintLayout) root.findViewById(R.id.layout_security),
                (ConstraintLayout) root.findViewById(R.id.layout_push_notifications));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}

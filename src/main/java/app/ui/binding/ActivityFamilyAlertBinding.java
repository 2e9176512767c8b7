package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.R;

import com.dallenia.safepath.family.core.component.CountdownView;

/**
 * The family alert screen: the countdown circle with its timer text, and the send-now and cancel
 * buttons.
 */
public final class ActivityFamilyAlertBinding implements ViewBinding {
    public final LinearLayout root;

    public final CountdownView countdown;

    public final TextView timerText;

    public final Button sendNowButton;

    public final Button cancelButton;

    public ActivityFamilyAlertBinding(LinearLayout root, CountdownView countdown, TextView timerText,
            Button sendNowButton, Button cancelButton) {
        this.root = root;
        this.countdown = countdown;
        this.timerText = timerText;
        this.sendNowButton = sendNowButton;
        this.cancelButton = cancelButton;
    }

    public static ActivityFamilyAlertBinding inflate(LayoutInflater inflater) {
        final View root = inflater.inflate(R.layout.activity_family_alert, null, false);
        int id;
        CountdownView countdown = root.findViewById((id = R.id.countdown));
        if (countdown != null) {
            TextView timerText = root.findViewById((id = R.id.timer_text));
            if (timerText != null) {
                Button sendNowButton = root.findViewById((id = R.id.send_now_button));
                if (sendNowButton != null) {
                    Button cancelButton = root.findViewById((id = R.id.cancel_button));
                    if (cancelButton != null) {
                        return new ActivityFamilyAlertBinding((LinearLayout) root, countdown, timerText,
                                sendNowButton, cancelButton);
                    }
                }
            }
        }
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

/*
 * Click handler that sends a tap straight to the confirm-code screen's submitVerificationCode. The
 * toolbar OK item reaches the same method, so both paths submit the code the same way.
 */
package app.family.invite.callbacks;

import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

public final class ConfirmCodeClickListener implements View.OnClickListener {
    public final FeaturePhoneConfirmCodeActivity activity;

    public ConfirmCodeClickListener(FeaturePhoneConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeaturePhoneConfirmCodeActivity screen = this.activity;
        screen.submitVerificationCode();
    }
}

/*
 * Click handler for the continue button on the create-or-join screen. It only forwards to the
 * activity's nextStep and, unlike the create and join buttons, logs no analytics event.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity;

public final class CreateOrJoinContinueClickListener implements View.OnClickListener {
    public final CreateOrJoinAccountActivity activity;

    public CreateOrJoinContinueClickListener(CreateOrJoinAccountActivity createOrJoinAccountActivity) {
        this.activity = createOrJoinAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.nextStep();
    }
}

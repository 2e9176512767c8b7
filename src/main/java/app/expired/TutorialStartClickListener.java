/*
 * Click handler on the presentation screen that logs TutorialStartBtn and starts the
 * create-or-join account screen by string resource id, without finishing the presentation screen.
 */
package app.expired;

import android.view.View;

import com.dallenia.safepath.family.core.activity.PresentationActivity;

import app.resources.StringResources;

public final class TutorialStartClickListener implements View.OnClickListener {
    public final PresentationActivity activity;

    public TutorialStartClickListener(PresentationActivity presentationActivity) {
        this.activity = presentationActivity;
    }

    @Override
    public final void onClick(View view) {
        PresentationActivity activity = this.activity;
        activity.analytics.logEvent("TutorialStartBtn");
        activity.startActivityById(StringResources.CreateOrJoinAccountActivity);
    }
}

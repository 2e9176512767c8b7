/*
 * Pause and resume internet click handler. It logs which action was tapped, hides the bottom menu,
 * then blocks on the pause repository to ask whether pausing is both supported and allowed. If
 * both hold, the view is made unclickable and passed to handleInternetChange; otherwise the pause
 * upselling flow opens.
 */
package app.main.listeners;

import android.view.View;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class PauseResumeClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean pause;

    public PauseResumeClickListener(MainActivity activity, boolean pause) {
        this.activity = activity;
        this.pause = pause;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        boolean canPause = true;
        mainActivity.navigationTracker.logEvent(this.pause ? "NavBarPause" : "NavBarResume");
        mainActivity.setBottomMenuVisible(false);
        MainPresenterState mainPresenterState = mainActivity.profileRepository;
        // Short-circuiting skips isPauseInternetAllowed when support is already false.
        if (!((Boolean) mainPresenterState.pauseRepository.isPauseInternetSupported().blockingGet()).booleanValue() || !((Boolean) mainPresenterState.pauseRepository.isPauseInternetAllowed().blockingGet()).booleanValue()) {
            canPause = false;
        }
        if (canPause) {
            // The view stops taking taps before the change starts, so a quick second tap cannot
            // start another change.
            view.setClickable(false);
            mainActivity.handleInternetChange(view);
            return;
        }
        mainActivity.startActivityById(StringResources.PauseInternetUpsellingFlow);
    }
}

/*
 * Receives a Boolean from the observed stream and applies it to the activity's progress bar and
 * its backdrop.
 */
package app.nal.ui;

import android.view.View;

import com.valsaro.nalactivitysdk.NALActivity;

/**
 * Observer that shows or hides the progress views.
 */
public final class ProgressVisibilityListener implements s2.s.s {

    public final NALActivity activity;
    public ProgressVisibilityListener(NALActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        Boolean isShowing = (Boolean) o;
        activity.progressBar.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        activity.progressBackground.setVisibility(
                isShowing ? View.VISIBLE : View.GONE);
        // The semi-transparent color is set again on every emission, including hides. It is
        // resolved through the application context.
        activity.progressBackground.setBackgroundColor(
                activity.getApplicationContext().getColor(ColorIds.asdk_semi_transparent));
    }
}

/*
 * Handles a failed location settings check for a LocationPermissionPrompt. Only ApiException
 * failures are handled: status 6 leads to a resolution attempt with request code 1 on the prompt's
 * activity, status 8502 marks settings unsatisfied and completes the prompt, and any other status
 * or exception type is ignored, leaving the prompt uncompleted.
 */
package app.permission.prompts;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

public final class LocationSettingsFailureListener implements b.l.a.b.n.d {
    public final LocationPermissionPrompt prompt;

    public LocationSettingsFailureListener(LocationPermissionPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onFailure(Exception exception) {
        LocationPermissionPrompt prompt = this.prompt;
        if (exception instanceof ApiException) {
            int statusCode = ((ApiException) exception).a.b_4;
            // 6: resolution required, 8502: settings change unavailable
            if (statusCode != 6) {
                // Statuses other than 6 and 8502 fall through both branches, so nothing is logged
                // and the prompt is not completed.
                if (statusCode == 8502) {
                    timber.log.Timber.i("Location settings inadequate, can't be fixed. Dialog not created.");
                    prompt.settingsSatisfied = false;
                    prompt.onComplete();
                }
            } else if (prompt.settingsSatisfied) {
                // Resolution is attempted only while settingsSatisfied is still true; a send
                // failure is logged and the prompt completes here.
                try {
                    ((ResolvableApiException) exception).a(prompt.activity, 1);
                } catch (IntentSender.SendIntentException sendException) {
                    timber.log.Timber.e(sendException);
                    prompt.onComplete();
                }
            } else {
                // Reached for status 6 once settingsSatisfied is already false, so the prompt
                // completes without another resolution attempt.
                prompt.onComplete();
            }
        }
    }
}

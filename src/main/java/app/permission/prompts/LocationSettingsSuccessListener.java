/*
 * On a successful location settings check, logs, sets the prompt's settingsSatisfied back to true
 * and completes the prompt; the response object is not inspected.
 */
package app.permission.prompts;

public final class LocationSettingsSuccessListener implements b.l.a.b.n.e {
    public final LocationPermissionPrompt prompt;

    public LocationSettingsSuccessListener(LocationPermissionPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onSuccess(Object response) {
        LocationPermissionPrompt prompt = this.prompt;
        timber.log.Timber.i("All location settings are satisfied.");
        prompt.settingsSatisfied = true;
        prompt.onComplete();
    }
}

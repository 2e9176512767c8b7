package app.core.base;

import android.content.Intent;

import app.device.settings.DeviceSettings;

/**
 * Subclasses of {@linkplain android.app.Service} extending this class will have their handlers called only
 * if the user is logged in.
 */
public abstract class AuthenticatedService extends BaseService {
    @Override
    public void d(Intent intent) {
        if (DeviceSettings.prefs.getString("X-phonenear-token", null) != null
                && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false)) {
            handleAuthenticatedIntent(intent);
        } else {
            timber.log.Timber.tag(tag).w("not logged in. intent ignored");
        }
    }

    public abstract void handleAuthenticatedIntent(Intent intent);
}

package app.sdk.client.platform.intent.resolver;

import android.app.Activity;
import android.content.Intent;

import app.config.ConfirmationResult;

/**
 * Hands a UAF request intent to the client app that the intent names: NOT_INSTALLED when no
 * installed activity takes it, else the client is started for a result and the caller waits for
 * it in onActivityResult.
 */
public class SdkResolver {
    public static SdkResolver instance;

    public static final int REQUEST_CODE = 1;

    public ConfirmationResult resolve(Activity activity, Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return ConfirmationResult.NOT_INSTALLED;
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
        return ConfirmationResult.WAIT_USER_ACTION;
    }
}

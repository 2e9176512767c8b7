/*
 * Handles the success screen's done button: it starts MainActivity through the activity's helper
 * with a fixed flag value and -1, then finishes the success activity so it no longer stays on the
 * back stack.
 */
package app.provision.sharedsecret;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;
import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;

import java.util.Objects;

public final class MainNavigationClickListener implements View.OnClickListener {
    public final SharedSecretProvisionSuccessActivity activity;

    @Override
    public final void onClick(View view) {
        SharedSecretProvisionSuccessActivity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivityWithOptions(MainActivity.class, null, 67239936, -1);
        activity.finish();
    }

    public MainNavigationClickListener(SharedSecretProvisionSuccessActivity activity) {
        this.activity = activity;
    }
}

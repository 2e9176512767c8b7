/*
 * Re-enables sign-in and closes the dialog. Only when the FALLBACK_LOGIN feature is on does it set
 * the isTorvoZa preference and start a login with the trimmed phone and password, passing the
 * constructor's isFallback flag.
 */
package app.nal.ui;

import android.content.DialogInterface;

import app.helpers.Helpers;
import auth.feature.AppConfig;
import auth.feature.AuthFeature;
import com.valsaro.nalactivitysdk.NALActivity;

public final class TorvoZaListener implements DialogInterface.OnClickListener {

    public final NALActivity activity;
    public final boolean isFallback;

    public TorvoZaListener(NALActivity activity, boolean isFallback) {
        this.activity = activity;
        this.isFallback = isFallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int dismissIndex) {
        activity.setSignInEnabled(true);
        dialog.dismiss();
        dialog.cancel();
        if (AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.FALLBACK_LOGIN)) {
            // A failure to write the preference is logged and does not stop the login call below.
            try {
                activity.prefs.putBoolean("isTorvoZa", true);
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
            activity.viewModel.login(isFallback, Helpers.getInputTrimmed(activity.phoneInput),
                    Helpers.getInputTrimmed(activity.passwordInput), activity.oauthParams);
        }
    }
}

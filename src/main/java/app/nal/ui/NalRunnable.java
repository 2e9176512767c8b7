/*
 * Runnable that asks the activity's view model to register a fingerprint, reading userInfo,
 * isAuthCode and oauthParams when it runs rather than when it is constructed.
 */
package app.nal.ui;

import com.valsaro.nalactivitysdk.NALActivity;

public final class NalRunnable implements Runnable {
    public final NALActivity activity;

    @Override
    public final void run() {
        NALActivity nALActivity = this.activity;
        nALActivity.viewModel.registerFingerprint(nALActivity.userInfo, nALActivity.isAuthCode, nALActivity.oauthParams);
    }

    public NalRunnable(NALActivity nALActivity) {
        this.activity = nALActivity;
    }
}

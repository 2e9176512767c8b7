/*
 * Records whether the most recent authentication error was a lockout. Each call to
 * `onAuthenticationError` overwrites `lockedOut`, so a later non-lockout error sets it back to
 * false.
 */
package nnl.fps.ui;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import app.config.Logger2;

public class FpAuthErrorCallback extends FingerprintManager.AuthenticationCallback {

    public boolean lockedOut = false;

    @Override
    public void onAuthenticationError(int errorCode, CharSequence helpString) {
        Logger2.log(6, "FpMatcher", "onAuthenticationError: " + errorCode + ", " + helpString);
        // On SDK 25 and above, permanent lockout counts as well; on SDK 24 and below, only
        // `FINGERPRINT_ERROR_LOCKOUT` does.
        if (Build.VERSION.SDK_INT > 24)
            lockedOut = (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                    || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT);
        else
            lockedOut = (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
    }
}

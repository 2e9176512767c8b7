/*
 * Receives BiometricPrompt events, writes their outcome into a shared BiometricResult and releases
 * its semaphore so the thread waiting in BiometricMatcher can read the result. A 60-second timer
 * starts on construction. A failed attempt restarts it, and success or an error stops it. When it
 * runs out it cancels the prompt's CancellationSignal. The caller must pass this same signal to
 * BiometricPrompt.authenticate, which is why it is exposed through getCancellationSignal().
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.CountDownTimer;

import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.Logger;

@TargetApi(28)
public class BiometricAuthenticationCallback extends BiometricPrompt.AuthenticationCallback {
    private static final String TAG = BiometricAuthenticationCallback.class.getSimpleName();
    private final BiometricMatcher.BiometricResult result;
    /**
     * Set to null once cancelled, so the timer and the error path do not cancel it twice.
     */
    private CancellationSignal cancellationSignal;
    private final CountDownTimer timeoutTimer;

    BiometricAuthenticationCallback(final BiometricMatcher.BiometricResult result) {
        this.result = result;
        cancellationSignal = new CancellationSignal();
        // A single 60000 ms interval equal to the whole duration means onTick does no useful work;
        // only onFinish matters.
        timeoutTimer = new CountDownTimer(60000, 60000) {
            public void onTick(long remained) {
            }

            public void onFinish() {
                // Uses the result's semaphore object as a monitor, not through its permits, while
                // clearing the signal.
                synchronized (BiometricAuthenticationCallback.this.result.semaphore) {

                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                        cancellationSignal = null;
                    }

                    Logger.d("Timer", "Time out: Biometric dialog is closed");
                }
            }
        }.start();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);

        timeoutTimer.cancel();

        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }

        // Clears any signature so an error outcome never carries a Signature.
        result.signature = null;

        // Maps framework error codes to matcher results; e.g. BIOMETRIC_ERROR_LOCKOUT_PERMANENT
        // gives USER_LOCKOUT, and any code not listed gives ERRORAUTH.
        switch (errorCode) {
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
            case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                result.result = IMatcher.RESULT.USER_LOCKOUT;
                break;

            case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
                result.result = IMatcher.RESULT.SYSTEM_CANCELED;
                break;

            case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                result.result = IMatcher.RESULT.CANCEL;
                break;

            case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
                result.result = IMatcher.RESULT.TIMEOUT;
                break;

            case BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS:
                result.result = IMatcher.RESULT.USER_NOT_ENROLLED;
                break;

            default:
                result.result = IMatcher.RESULT.ERRORAUTH;
                break;
        }

        // One permit per outcome wakes the single thread blocked in runBiometricPrompt.
        result.semaphore.release();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // Restarting gives the user a fresh 60 seconds after each rejected attempt instead of
        // counting from when the prompt opened.
        timeoutTimer.cancel();
        timeoutTimer.start();
        Logger.d(TAG, "timeout is restarted");
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);

        timeoutTimer.cancel();
        // This is the Signature that was wrapped in the prompt's CryptoObject, now usable for
        // signing.
        this.result.signature = result.getCryptoObject().getSignature();
        this.result.result = IMatcher.RESULT.SUCCESS;
        this.result.semaphore.release();
    }

    /**
     * Returns null once the timer or an error has cancelled the signal.
     */
    CancellationSignal getCancellationSignal() {
        return cancellationSignal;
    }
}

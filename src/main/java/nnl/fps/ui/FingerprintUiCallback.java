/*
 * Turns fingerprint sensor events into dialog updates and a final outcome. The host fragment
 * creates this callback, sets `cancellationSignal` and `cancelled`, and passes the callback to
 * `FingerprintManager.authenticate`. Help messages and mismatches only change the icon and status
 * line, and they reset to the hint after a short delay. Errors and success write `result`, and on
 * success `authResult`, into the host fragment and then dismiss it. The fragment's `onPause` sets
 * `cancelled` before cancelling, so the error that the cancel produces is ignored.
 */
package nnl.fps.ui;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.Logger2;
import app.fingerprint.result.AuthStatus;

import com.dorrotro.android.client.asm.authui.fps.FpActivity;

import java.util.Objects;

public class FingerprintUiCallback extends FingerprintManager.AuthenticationCallback {

    public final FpDialogHost host;
    public final FingerprintManager fingerprintManager;
    public final ImageView iconView;
    public final TextView statusView;
    /**
     * Restores the hint colour, hint text and idle icon. `showError` posts it so that each warning
     * clears itself.
     */
    public final Runnable resetHintTask =
            new Runnable() {
                @Override
                public void run() {
                    statusView.setTextColor(statusView.getResources().getColor(FpColors.nnl_hint_color, null));
                    statusView.setText(statusView.getResources().getString(FpStrings.nnl_asm_native_fps_hint));
                    iconView.setImageResource(FpDrawables.nnl_asm_native_fps_ic);
                }
            };
    /**
     * Created by the fragment just before `authenticate`, and cancelled and cleared in `onPause`.
     */
    public CancellationSignal cancellationSignal;
    /**
     * Set to true in `onPause` before `cancel()`, so the `FINGERPRINT_ERROR_CANCELED` that follows
     * is dropped instead of overwriting `result`.
     */
    public boolean cancelled;

    public FingerprintUiCallback(ImageView fpIcon, TextView fpStatus, FpDialogHost host) {
        this.fingerprintManager = fpIcon.getContext()
                .getSystemService(FingerprintManager.class);
        this.iconView = fpIcon;
        this.statusView = fpStatus;
        this.host = host;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Errors that follow our own cancel() are ignored
        if (!cancelled) {
            // The host must be an `FpAuthUiFragment`; any other host type fails this cast.
            FpAuthUiFragment fragment = (FpAuthUiFragment) host;
            Objects.requireNonNull(fragment);
            Logger2.log(6, "FpAuthUiFragment", "Fingerprint returned error code: " + errMsgId);
            if (fragment.getActivity() != null) {
                ((FpActivity) fragment.getActivity()).onFingerprintEvent();
            }
            // Maps the error code to a status. `CANCELED` and `USER_CANCELED` give `CANCEL`;
            // `LOCKOUT` and `LOCKOUT_PERMANENT` give `USER_LOCKOUT`; any other code, for example a
            // timeout, gives `ERRORAUTH`.
            if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        || errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                    fragment.result = AuthStatus.USER_LOCKOUT;
                } else if (errMsgId != FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
                    fragment.result = AuthStatus.ERRORAUTH;
                } else {
                    fragment.result = AuthStatus.CANCEL;
                }
            } else {
                fragment.result = AuthStatus.CANCEL;
            }
            fragment.dismiss();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help messages do not end authentication, so only the status line changes and the sensor
        // keeps listening.
        showError(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        CharSequence message = iconView.getResources().getString(
                FpStrings.nnl_asm_native_fps_not_recognized);
        showError(message);
        FpAuthUiFragment fragment = (FpAuthUiFragment) host;
        if (fragment.getActivity() != null) {
            ((FpActivity) fragment.getActivity()).onFingerprintEvent();
        }
        // A mismatch reveals the fallback button, but the fragment creates that button only when
        // it was given non-blank fallback text.
        Button fallbackButton = fragment.fallbackbutton;
        if (fallbackButton != null) {
            fallbackButton.setVisibility(View.VISIBLE);
        }
    }

    public final void showError(CharSequence error) {
        iconView.setImageResource(FpDrawables.nnl_asm_native_fps_ic_fingerprint_error);
        statusView.setText(error);
        statusView.setTextColor(statusView.getResources().getColor(FpColors.nnl_warning_color, null));
        // Removing the pending reset first keeps only one reset queued. With errors at 0 ms and
        // 1000 ms, the hint returns at 2600 ms, not at 1600 ms.
        statusView.removeCallbacks(resetHintTask);
        statusView.postDelayed(resetHintTask, 1600);
        // Announces the error so screen readers speak it, since the status text is replaced
        // silently.
        statusView.announceForAccessibility(error);
    }


    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        FpAuthUiFragment fragment = (FpAuthUiFragment) host;
        if (fragment.getActivity() != null) {
            ((FpActivity) fragment.getActivity()).onFingerprintEvent();
        }
        fragment.result = AuthStatus.SUCCESS;
        // Keeps the platform result, which carries the crypto object, so the fragment can hand it
        // on in `onPause`.
        fragment.authResult = result;
        fragment.dismiss();
    }

    /**
     * Has no methods; the callback still casts its host to `FpAuthUiFragment`.
     */
    public interface FpDialogHost {
    }
}

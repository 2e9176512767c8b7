/*
 * Hosts the fingerprint prompt as a fragment activity driven by an ActivityStarter handshake.
 * onCreate reads the action, the prompt texts and the lock-screen flag from the intent, then acts
 * on the starter state. showAuthenticationFragment builds or reuses the UI fragment and picks its
 * prompt wording. finishWithResult answers the starter before closing, and back presses, pauses
 * and resumes on a locked device all route into it with a cancel status, so the waiting starter is
 * answered however the screen closes. handleLockIntent separately releases a starter looked up by
 * id.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.util.Log;

import b.l.e.x.h;
import app.fingerprint.result.AuthStatus;
import nnl.fps.ui.FpAuthErrorCallback;
import nnl.fps.ui.FpAuthUiFragment;
import nnl.fps.ui.FpLayouts;
import nnl.fps.ui.FpPlaceholder;
import nnl.fps.ui.FpStrings;
import app.config.ActivityStarter;
import app.config.FpAuthResult;
import app.config.Logger2;

import java.security.Signature;
import java.util.Objects;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * This class provides a simple UI to interact the fingerprint sensor.
 */
public class FpActivity extends FragmentActivity {

    /**
     * Non-null only when the intent carries TRANS_TEXT; its presence switches the default prompt
     * to the transaction wording.
     */
    public String transactionText = null;
    /**
     * Set from the FPS_ACTION ordinal in onCreate; stays null when the activity is recreated in
     * the Started or Completed state.
     */
    public FpAction currentAction = null;

    /**
     * Set once the window is attached and not reset here, so from then on onPause finishes the
     * activity unless showWhenLocked is set.
     */
    public boolean attached = false;
    public String fallbackText = null;
    public String promptText = null;
    /**
     * When true, onCreate calls h.L and the locked-device checks in onPause and onResume no longer
     * finish the activity.
     */
    public boolean showWhenLocked = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.log(Log.INFO, "FpActivity", "onAttachedToWindow");
        attached = true;
    }

    @Override
    public void onBackPressed() {
        Logger2.log(Log.VERBOSE, "FpActivity", "onBackPressed");
        // Back counts as a user cancel rather than a system one, so the starter sees CANCEL.
        finishWithResult(AuthStatus.CANCEL, null);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fallbackText = getIntent().getStringExtra("KEY_FALLBACK_TEXT");
        promptText = getIntent().getStringExtra("KEY_PROMPT_TEXT");

        showWhenLocked = getIntent().getBooleanExtra("KEY_SHOW_WHEN_LOCKED", false);
        if (showWhenLocked) {
            h.L(this);
        }

        setContentView(FpLayouts.nnl_asm_native_fps_activity_main);

        Intent intent = getIntent();
        // The starter state picks the path: New runs the full setup, Started only re-binds this
        // instance, and Completed closes a recreated activity that has already reported.
        switch (ActivityStarter.getState(intent)) {
            case New:
                ActivityStarter.handleIntent(this, intent);

                FpAction[] values = FpAction.values();
                // The extra is an ordinal into FpAction and defaults to 2, which is ACTION_MAX, so
                // a missing extra ends setup here; a value outside 0..2 throws
                // ArrayIndexOutOfBoundsException.
                currentAction = values[intent.getIntExtra("FPS_ACTION", 2)];
                if (FpAction.ACTION_MAX.equals(currentAction)) {
                    return ;
                }

                transactionText = intent.getStringExtra("TRANS_TEXT");
                if (transactionText != null) {
                    Logger2.log(Log.DEBUG, "FpActivity", "Transaction Text: " + transactionText);
                }

                Logger2.log(Log.DEBUG, "FpActivity", "Starting Identify and Sign Action");

                // Fails fast with NullPointerException when the intent carries no callback.
                Objects.requireNonNull((FpAuthErrorCallback) ActivityStarter.getCallback(getIntent()));

                String errorMessage = "Signature crypto object is null";
                Logger2.log(Log.ERROR, "FpActivity", errorMessage);

                break;

            case Started:
                ActivityStarter.handleIntent(this, intent);
                break;

            case Completed:
                Logger2.log(Log.ERROR, "FpActivity", "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;
        }

    }

    @Override
    public void onPause() {
        Logger2.log(Log.VERBOSE, "FpActivity", "onPause");
        super.onPause();
        // A locked device without show-when-locked means the system took the screen, so
        // SYSTEM_CANCELED is reported; once attached is set, any later pause does the same.
        if (!showWhenLocked && (isDeviceLocked() || attached)) {
            finishWithResult(AuthStatus.SYSTEM_CANCELED, null);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 with the first permission granted starts authentication; a denial is
        // just logged and the activity stays open.
        if (requestCode == 0
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission has been granted.  Start the FPS action.
            Logger2.log(Log.DEBUG, "FpActivity", "FPS permission granted, performing authentication");

            showAuthenticationFragment();
        } else {
            Logger2.log(Log.DEBUG, "FpActivity", "FPS permission not granted");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to a locked device finishes with CANCEL unless the activity was asked to show
        // over the lock screen.
        if (isDeviceLocked()) {
            if (!showWhenLocked) {
                finishWithResult(AuthStatus.CANCEL, null);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public boolean isDeviceLocked () {
        // Reads the keyguard state at call time; nothing is cached.
        return ((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }

    /**
     * Told of each sensor event (match, mismatch, error) so the user counts as active. This
     * activity keeps no inactivity timer, so there is nothing to reset.
     */
    public void onFingerprintEvent() {
        Logger2.log(Log.VERBOSE, "FpActivity", "onFingerprintEvent");
    }

    public final void showAuthenticationFragment() {
        Logger2.log(Log.DEBUG, "FpActivity", "showAuthenticationFragment");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking up by tag lets repeated calls, such as after a permission grant, reuse one
        // fragment instead of adding another.
        FpAuthUiFragment frag = (FpAuthUiFragment) fragmentManager.findFragmentByTag("FPSFragment");

        if (frag == null) {
            frag = new FpAuthUiFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(0, frag, "FPSFragment");
            transaction.commit();
        }

        frag.cryptoObject = new FingerprintManager.CryptoObject((Signature) null);

        // support for fallback text and prompt
        if (promptText != null && !promptText.isEmpty())
            frag.errorDescription = promptText;
        else {
            // Without a caller prompt, the default wording follows the action: register wins over
            // transaction text, which wins over plain authentication; for example AUTHENTICATE
            // with TRANS_TEXT set gets nnl_asm_trans_default_prompt.
            if (FpAction.REGISTER.equals(currentAction)) {
                frag.errorDescription = getString(FpStrings.nnl_asm_reg_default_prompt);
            } else if (transactionText != null) {
                frag.errorDescription = getString(FpStrings.nnl_asm_trans_default_prompt);
            } else {
                frag.errorDescription = getString(FpStrings.nnl_asm_auth_default_prompt);
                // Fallback text reaches the fragment only in the plain authentication case; the
                // register, transaction and caller-prompt paths do not set it here.
                if (fallbackText != null)
                    frag.fallbackText = fallbackText;
            }
        }

    }


    public void finishWithResult(AuthStatus status, FingerprintManager.AuthenticationResult result) {
        Logger2.log(Log.DEBUG, "FpActivity", "onCompleted, authSuccess = " + status);

        // Only a Started starter is answered; in the Completed state the activity just finishes,
        // and New means the starter was never bound, which is treated as a programming error.
        if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.Started) {
            FpPlaceholder placeholder = new FpPlaceholder();

            if (status == AuthStatus.SUCCESS) {
                if (result != null && result.getCryptoObject() != null) {
                    result.getCryptoObject();
                } else {
                    status = AuthStatus.ERRORAUTH;
                }
            }
            ActivityStarter.finishWith(getIntent(), placeholder);

        } else if (ActivityStarter.getState(getIntent()) == ActivityStarter.StarterState.New) {
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        }

        // Reached in the Started and Completed states; New throws before getting here.
        finish();
    }

    // Releases the starter that is waiting for this activity
    public void handleLockIntent() {
        android.content.Intent intent = getIntent();
        Object result = ActivityStarter.lockMonitor;
        // The starter id travels in the LOCK extra, defaulting to 0; an id with no matching
        // starter does nothing.
        int id = intent.getIntExtra("LOCK", 0);
        ActivityStarter starter = ActivityStarter.fromId(id);
        if (starter != null) {
            starter.release();

            // The starter is released first, then the FpAuthResult is posted to mainHandler, so it
            // runs later on that handler's thread rather than inside this call.
            ActivityStarter.mainHandler.post(new FpAuthResult(starter));
        }
    }

    /**
     * Order matters: FPS_ACTION carries an ordinal into values(), so reordering or inserting
     * constants changes which action a caller's number selects.
     */
    public enum FpAction {
        REGISTER,
        AUTHENTICATE,
        ACTION_MAX

        }

}

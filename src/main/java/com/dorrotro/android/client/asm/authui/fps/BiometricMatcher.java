/*
 * Implements IMatcher on the platform BiometricPrompt (API 28+), using the keystore Signature from
 * KSMatcherInParams as the prompt's CryptoObject. Both authenticate and register call
 * runBiometricPrompt. That method posts the prompt to the main thread and blocks the calling
 * thread on a semaphore until BiometricAuthenticationCallback records the outcome. The resulting
 * signature and code are then wrapped in a KSMatcherOutParams. Settings, user ID validation and
 * enrollment queries return fixed answers.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

import java.security.InvalidParameterException;
import java.security.Signature;
import java.util.List;
import java.util.concurrent.Semaphore;

@TargetApi(28)
public class BiometricMatcher implements IMatcher {
    private static final String TAG = BiometricMatcher.class.getSimpleName();

    private final Context context;
    private String promptText = null;

    public BiometricMatcher(Context context, ProtocolType protocolType) {
        this.context = context;
    }

    @Override
    public MatcherOutParams authenticate(MatcherInParams inparams) {
        // The cast comes before the null check: a null input passes the cast and reaches the
        // check, while an input of another type throws ClassCastException.
        KSMatcherInParams inParams = (KSMatcherInParams) inparams;

        if (inParams == null) {
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        }

        // Blocks until the prompt ends, so this must not run on the main thread; the prompt is
        // posted there and the semaphore would never be released.
        BiometricMatcher.BiometricResult result = runBiometricPrompt(inparams, false);
        return new KSMatcherOutParams.KSMatcherOutParamsBuilder().
                setAuthSignature(result.signature).
                setMatchResult(result.result).
                createKSMatcherOutParams(context);
    }

    @Override
    public void cancel() {

    }

    @Override
    public MatcherSettingsOutParams settings(MatcherSettingsInParams inparams) {
        // Settings are not handled by this matcher and always report ERRORAUTH.
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
    }

    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(KSMatcherInParams.class, KSMatcherOutParams.class, MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
    }

    @Override
    public boolean isUserIDValid(byte[] userID) {
        return true;
    }

    @Override
    public EnrollState isUserEnrolled() {
        return EnrollState.ENROLLED;
    }

    @Override
    public MatcherOutParams register(MatcherInParams inparams) {
        KSMatcherOutParams outParams;
        // Unlike authenticate, register requires a Signature object. It turns any RuntimeException
        // into a null return, including the InvalidParameterException thrown below and the
        // IllegalStateException from an interrupted wait.
        try {
            Logger.i(TAG, "Creating Protected Key");

            KSMatcherInParams inParams = (KSMatcherInParams) inparams;

            if ((inParams == null) || (inParams.getSignatureObject() == null)) {
                throw new InvalidParameterException("Invalid KeyMatcherInparams");
            }

            BiometricMatcher.BiometricResult result = runBiometricPrompt(inparams, true);
            outParams = new KSMatcherOutParams.KSMatcherOutParamsBuilder().setAuthSignature(result.signature).setMatchResult(result.result).createKSMatcherOutParams(context);
        }
        catch(RuntimeException e) {
            Logger.e(TAG, "Key Generation failed", e);
            outParams = null;
        }

        return outParams;
    }


    /**
     * Returns false only when the first "dorrotro.auth.biometric_options" extension carries JSON
     * with confirmationRequired set to false. A missing key, null data or no such extension all
     * give true. Data that is not a JSON object makes parsing throw.
     */
    private boolean isConfirmationRequired(List<Extension> extensions) {
        // Trace: data {"confirmationRequired":false} gives false, while
        // {"confirmationRequired":true} or {} gives true.
        boolean result = true;
        if (extensions != null && extensions.size() != 0) {
            for (Extension extension : extensions) {
                if (extension.id.equals("dorrotro.auth.biometric_options")) {
                    if (extension.data == null) {
                        result = true;
                    } else {
                        result = true;

                        // The bytes are decoded with the platform default charset before parsing.
                        JsonObject json = JsonParser.parseString(new String(extension.data)).getAsJsonObject();
                        if (!json.has("confirmationRequired") || !json.get("confirmationRequired").getAsBoolean()) {
                            if (json.has("confirmationRequired")) {
                                result = false;
                            }
                        }
                    }
                    // Stops at the first matching extension even if later ones carry other
                    // options.
                    break;
                }
            }
        }
        return result;
    }

    static class BiometricResult {
        /**
         * ERRORAUTH remains the result if no callback ever sets one.
         */
        RESULT result = RESULT.ERRORAUTH;
        Signature signature = null;
        /**
         * Starts with zero permits, so acquire blocks until a callback releases one; fairness is
         * enabled.
         */
        final Semaphore semaphore = new Semaphore(0, true);
    }

    private BiometricMatcher.BiometricResult runBiometricPrompt(final IMatcher.MatcherInParams params, final boolean isRegistration) {
        KSMatcherInParams inParams = (KSMatcherInParams) params;
        // Wrapped in a CryptoObject below; after a successful prompt, the callback hands it back
        // for signing.
        final Signature signature = inParams.getSignatureObject();
        final BiometricMatcher.BiometricResult result = new BiometricMatcher.BiometricResult();

        // promptText is a field reset on every call, so text from an earlier request never carries
        // over.
        promptText = null;
        if (params.getExtensions() != null) {
            for (Extension extension : params.getExtensions()) {
                // Only the first "dorrotro.prompt" extension counts. Its data is URL-safe Base64
                // without padding or line wraps.
                if (extension.id.equals("dorrotro.prompt")) {
                    promptText = new String(Base64.decode(extension.data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                    break;
                }
                promptText = null;
            }
        }

        // The prompt is built and shown on the main looper while this method's thread waits below.
        Handler handler = new Handler(context.getMainLooper());
        Runnable myRunnable = new Runnable() {
            public void run() {

                final BiometricAuthenticationCallback callback = new BiometricAuthenticationCallback(result);
                // Description order: decoded prompt text if non-empty, else the registration
                // default when isRegistration, else the transaction default when transaction text
                // exists, else the authentication default. E.g. authenticate with transaction text
                // and no prompt extension shows the transaction default.
                BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context)
                        .setTitle(context.getString(R.string.nnl_asm_native_bm_title))
                        .setDescription(promptText != null && !promptText.isEmpty() ? promptText : isRegistration ? context.getString(R.string.nnl_asm_reg_default_prompt) : params.getTransText() != null ? context.getString(R.string.nnl_asm_trans_default_prompt) : context.getString(R.string.nnl_asm_auth_default_prompt))
                        .setNegativeButton(context.getString(R.string.nnl_asm_native_fps_cancel), context.getMainExecutor(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The negative button goes through the callback's error path, so
                                // it yields CANCEL, stops the timer and releases the semaphore.
                                callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Canceled by user");
                            }
                        });

                // setConfirmationRequired exists from API 29, and it is called only to turn
                // confirmation off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    if(!isConfirmationRequired(params.getExtensions())) {
                        builder.setConfirmationRequired(false);
                    }
                }

                // From API 30 the prompt is restricted to strong-class biometrics.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                }

                // Passing the callback's own CancellationSignal lets its timeout and error
                // handling cancel this prompt.
                builder.build().authenticate(new BiometricPrompt.CryptoObject(signature), callback.getCancellationSignal(), context.getMainExecutor(), callback);
            }
        };
        handler.post(myRunnable);

        try {
            // An interrupt while waiting becomes an IllegalStateException.
            result.semaphore.acquire();
        }catch(Exception e){
            throw new IllegalStateException("Problem during wait", e);
        }

        return result;
    }

}

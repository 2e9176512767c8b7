/*
 * Produces the fido.uaf.safetynet value through the SafetyNet attest API. process picks an action
 * from the configured Policy and removes any incoming value. It then checks Google Play services,
 * the googleApiKey config and FC_PARAMS_KEY, builds a nonce from a hash of those params and calls
 * attest, passing this object to the returned task. A failed check sets jwsResult to a short code
 * and returns, so postProcess stores that code at once. Otherwise postProcess waits up to five
 * seconds on attestLatch, which onSuccess and onFailure release after setting jwsResult.
 */
package app.extension.processor;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import app.config.AppSdkConfig;
import app.config.AppSdkConfig.ConfigKey;
import app.config.Charsets;
import app.config.Logger2;
import app.sdk.result.ResultStore;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class SafetyNetProcessor implements ExtensionProcessor, b.l.a.b.n.e<SafetyNetApi.AttestationResponse>, b.l.a.b.n.d {
    private static final String TAG = "SafetyNetHelper";

    public final Context context;
    /**
     * Fair semaphore with no initial permits; each callback releases one permit for postProcess.
     */
    public final Semaphore attestLatch = new Semaphore(0, true);

    /**
     * Set once the policy allows processing; postProcess returns early when it is false.
     */
    public boolean pending;
    /**
     * null while an attest request is outstanding; otherwise the JWS string or a short failure
     * code.
     */
    public String jwsResult = null;

    public SafetyNetProcessor(final Context context) {
        this.context = context;
        this.pending = false;
    }

    @Override
    public void process(final ResultStore resultStore,final  HashMap<ParamKey, String> params) {
        final boolean ok = resultStore.getExtension("fido.uaf.safetynet") != null;
        final String opType =params.get(ParamKey.EXT_OP_TYPE);
        // Policy comes from b0, called with the context, the sendSafetyNet key name and the
        // operation type.
        final Policy policy =
                b.l.e.x.h.b0(this.context, ConfigKey.sendSafetyNet.name(), opType);
        // always and silently go on; requested goes on only when the value was sent in; never
        // returns, logging only when a value was sent in.
        switch (policy) {
            case always:
            case silently:
                break;
            case requested:
                if (!ok) {
                    return;
                }
                break;
            case never:
                if (ok) {
                    Logger2.log(
                            Log.INFO,
                            TAG,
                            "SafetyNet extension processing disabled");
                }
                return;
        }
        this.pending = true;
        if (ok) {
            resultStore.removeExtension("fido.uaf.safetynet");
        }

        // If Google Play Services is not available, avoid calling API.
        final int availResult =
                GoogleApiAvailability.d.isGooglePlayServicesAvailable(this.context);
        // The five listed codes store "p"; any other code except SUCCESS stores "a".
        switch (availResult) {
            case ConnectionResult.SUCCESS:
                break;
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
            case ConnectionResult.API_UNAVAILABLE:
                Logger2.log(
                        Log.WARN,
                        TAG,
                        "Google play services is not available");
                this.jwsResult = "p";
                return;
            default:
                Logger2.log(
                        Log.WARN,
                        TAG,
                        "Google play services connection error: "
                                + availResult);
                // Google Play Services connectivity error.
                this.jwsResult = "a";
                return;
        }

        // Check Google API key is set.
        final JsonElement googleApiKey =
                AppSdkConfig.getInstance(this.context).getConfig(ConfigKey.googleApiKey);
        // A JSON null key stores "a" and skips the request.
        if (googleApiKey.isJsonNull()) {
            this.jwsResult = "a";
            Logger2.log(
                    Log.ERROR,
                    TAG,
                    "Google API key is not provided, API key should be added in mfac_config.json with "
                            + "googleApiKey field name.");
            return;
        }

        // Gather attestation data.
        final String fcParams =params.get(ParamKey.FC_PARAMS_KEY);
        // The nonce is built from these params, so without them no request is made.
        if (fcParams == null) {
            this.jwsResult = "a";
            Logger2.log(Log.ERROR, TAG, "FC_PARAMS_KEY is not set");
            return;
        }

        // Example: SHA-256 gives 32 bytes, which URL-safe Base64 with no padding or wrapping turns
        // into 43 characters. The nonce is the UTF-8 bytes of {"hashAlg":"S256","fcHash":"<43
        // chars>"}.
        final byte[] fcParamsBytes = fcParams.getBytes(Charsets.utf8);
        byte[] nonceBytes = null;
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA256");
            final byte[] hash = md.digest(fcParamsBytes);
            final byte[] base64Hash = Base64.encode(hash, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            final JsonObject nonceJson =  new JsonObject();
            nonceJson.addProperty("hashAlg", "S256");
            nonceJson.addProperty("fcHash", new String(base64Hash, Charsets.utf8));
            nonceBytes = nonceJson.toString().getBytes(Charsets.utf8);
        } catch (NoSuchAlgorithmException e) {
            Logger2.logException(Log.ERROR, TAG, "Failed to calculate nonce", e);
        }

        // nonceBytes stays null only when the digest algorithm was not available.
        if (nonceBytes == null) {
            Logger2.log(Log.ERROR, TAG, "Failed to create nonce");
            this.jwsResult = "a";
            return;
        }

        // Execute request.
        this.attestLatch.drainPermits();
        // Reset to null so postProcess knows it has to wait for a callback.
        this.jwsResult = null;
        SafetyNet.getClient(this.context)
                .attest(nonceBytes, googleApiKey.getAsString())
                .e(this).c(this);
    }

    @Override
    public void postProcess(final ResultStore resultStore, final HashMap<ParamKey, String> params) {
        if (!this.pending) {
            return;
        }

        // Wait for API response if needed.
        if (this.jwsResult == null) {
            try {
                // On a 5000 ms timeout or an interruption, "a" is stored in place of a JWS.
                if (!this.attestLatch.tryAcquire(5000, TimeUnit.MILLISECONDS)) {
                    // Failed to get result from SafetyNet.
                    Logger2.log(Log.ERROR, TAG, "Failed to acquire semaphore");
                    this.jwsResult = "a";
                }
            } catch (InterruptedException e) {
                Logger2.logException(
                        Log.ERROR, TAG, "SafetyNet attestation process was interrupted.", e);
                this.jwsResult = "a";
            }
        }

        // Store response.
        resultStore.addExtension("fido.uaf.safetynet", this.jwsResult, false);
        // Cleared so that a repeated postProcess adds nothing until process runs again.
        this.pending = false;
    }

    @Override
    public void onSuccess(final SafetyNetApi.AttestationResponse attestationResponse) {
        // jwsResult is set before the release, so the waiting postProcess reads the new value.
        this.jwsResult = attestationResponse.getJwsResult();
        this.attestLatch.release();
    }

    @Override
    public void onFailure(Exception e) {
        Logger2.logException(Log.ERROR, TAG, "Failed to get attestation result.", e);
        // Failure stores "a" and releases the latch so postProcess does not wait out the full
        // timeout.
        this.jwsResult = "a";
        this.attestLatch.release();
    }
}

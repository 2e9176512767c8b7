/*
 * Runs a SafetyNet attestation between the start and finish of an extension pass and reports its
 * result under the fido.uaf.safetynet extension id. start checks the configured mode and the
 * request, removes the incoming entry, and checks Google Play services, the API key and the FC
 * params. It then builds a nonce from a hash of those params and fires an asynchronous attest
 * call. onSuccess or onFailure stores the result and releases the semaphore; finish waits up to
 * five seconds for that release unless a result is already set, then adds the result. started,
 * attestationResult and the semaphore are the state these steps share.
 */
package com.dorrotro.android.uaf.extensions;

import android.content.Context;
import android.util.Base64;

import com.garletra.android.framework.service.Mfac;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 *  SafetyNet extension helper class.
 *
 */
public class SafetyNetHelper implements OnFailureListener, OnSuccessListener<SafetyNetApi.AttestationResponse>, IExtensionProcessor {
    private final static String tag = "SafetyNetHelper";

    /**
     * Starts with no permits, so tryAcquire in finish blocks until a callback releases one.
     */
    private final Semaphore resultSemaphore = new Semaphore(0, true);
    private Context context;
    /**
     * null means the attestation is still outstanding; every early exit in start after started is
     * set stores a value, so finish skips the wait.
     */
    private String attestationResult = null;
    private boolean started;

    public SafetyNetHelper(Context context) {
        this.context = context;
        started = false;
    }

    @Override
    public void start(IExtensionList extensionList, HashMap<ExtProcParamKey, String> extProcparams) {
        boolean fidoSafetyNetExtPresent = extensionList.getExtension("fido.uaf.safetynet") != null;
        AppSDKConfig.ExtensionMode extensionMode = AppSDKConfig.ExtensionMode.valueOf(Mfac.Instance().getConfig().get(AppSDKConfig.Key.sendSafetyNet).getAsString());

        switch (extensionMode) {
            case never:
                // In never mode nothing is removed or added; a request that asked for the
                // extension only gets an info log.
                if (fidoSafetyNetExtPresent) {
                    Logger.i(tag, "SafetyNet extension processing disabled");
                }
                return;
            case requested:
                if (!fidoSafetyNetExtPresent) {
                    return;
                }
                break;
            case always:
                break;
            default:
                return;
        }

        // Reset before any exit below. drainPermits drops a permit left by a callback that arrived
        // after an earlier finish had timed out; that permit would otherwise let this pass's wait
        // return at once, before its own callback.
        started = true;
        attestationResult = null;
        resultSemaphore.drainPermits();

        if (fidoSafetyNetExtPresent) {
            extensionList.removeExtension("fido.uaf.safetynet");
        }

        int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        // Status 0 alone proceeds to attestation; the listed codes record "p", and any other code
        // records "a".
        switch (statusCode) {
            case 0:
                break;
            // Play services missing, outdated, disabled, invalid or API unavailable
            case 1:
            case 2:
            case 3:
            case 9:
            case 16:
                Logger.w(tag, "Google play services is not available");
                attestationResult = "p";
                return;
            default:
                Logger.w(tag, "Google play services connection error: " + statusCode);
                attestationResult = "a";
                return;
        }
        // A JSON null key in the config records "a" without calling the service.
        JsonElement apiKey = Mfac.Instance().getConfig().get(AppSDKConfig.Key.googleApiKey);
        if (apiKey.isJsonNull()) {
            attestationResult = "a";
            Logger.e(tag, "Google API key is not provided, API key should be added in mfac_config.json with googleApiKey field name.");
            return;
        }

        String fcParams = extProcparams.get(ExtProcParamKey.FC_PARAMS_KEY);
        if (fcParams == null) {
            attestationResult = "a";
            Logger.e(tag, "FC_PARAMS_KEY is not set");
            return;
        }

        // The FC params are hashed as their UTF-8 bytes.
        byte[] nonce = createNonce(fcParams.getBytes(Charsets.utf8Charset));

        if (nonce == null) {
            Logger.e(tag, "Failed to create nonce");
            attestationResult = "a";
            return;
        }

        // Returns at once; this object receives the outcome through onSuccess or onFailure,
        // possibly after start has returned.
        SafetyNet.getClient(context)
                .attest(nonce, apiKey.getAsString())
                .addOnSuccessListener(this)
                .addOnFailureListener(this);
    }

    @Override
    public void finish(IExtensionList extensionList, HashMap<ExtProcParamKey, String> extProcparams) {
        if (started) {
            if (attestationResult == null) {
                try {
                    // Five seconds bound the wait. On timeout or interrupt the result becomes "a",
                    // and a callback arriving later still overwrites the field and releases a
                    // permit.
                    if (!resultSemaphore.tryAcquire(5000, TimeUnit.MILLISECONDS)) {
                        Logger.e(tag, "Failed to acquire semaphore");
                        attestationResult = "a";
                    }
                } catch (InterruptedException e) {
                    Logger.e(tag, "SafetyNet attestation process was interrupted.", e);
                    attestationResult = "a";
                }
            }
            // started is cleared after adding, so a second finish without a new start adds
            // nothing.
            extensionList.addExtension("fido.uaf.safetynet", attestationResult, false);
            started = false;
        }
    }

    /**
     * Takes the SHA-256 digest of the input and encodes it as URL-safe Base64 without padding or
     * line breaks. The result goes into a JSON object as fcHash, next to hashAlg S256, and is
     * returned as UTF-8 bytes; a 32-byte digest gives a 43-character fcHash. Returns null only if
     * the digest algorithm is unavailable.
     */
    private static byte[] createNonce(byte[] fcHash) {
        MessageDigest digest;
        try {
            digest = java.security.MessageDigest.getInstance("SHA256");
            byte[] hashedNonce = Base64.encode(digest.digest(fcHash), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            JsonObject nonceJson = new JsonObject();

            nonceJson.addProperty("hashAlg", "S256");
            nonceJson.addProperty("fcHash", new String(hashedNonce, Charsets.utf8Charset));

            return nonceJson.toString().getBytes(Charsets.utf8Charset);
        } catch (NoSuchAlgorithmException e) {
            Logger.e(tag, "Failed to calculate nonce", e);
        }
        return null;
    }

    @Override
    public void onSuccess(SafetyNetApi.AttestationResponse result) {
        // The field is written before release, so the release here and the acquire in finish make
        // the JWS string visible to the waiting thread.
        attestationResult = result.getJwsResult();
        resultSemaphore.release();
    }

    @Override
    public void onFailure(Exception e) {
        Logger.e(tag, "Failed to get attestation result.", e);
        // Any failure reports "a", the same value start uses for its early errors.
        attestationResult = "a";
        resultSemaphore.release();
    }
}

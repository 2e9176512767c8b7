/*
 * Gets a Google SafetyNet attestation bound to the final challenge parameters and adds it to the
 * extension list as "fido.uaf.safetynet". start() uses the configured mode to decide whether to
 * run and removes any incoming extension of that id. It then checks Play services, builds a nonce
 * from a SHA-256 hash of the parameters and starts an asynchronous attest call with this object as
 * its listener. onSuccess/onFailure store the JWS result or "a" and release a permit. finish()
 * waits up to five seconds for that permit if no value is stored yet, then adds the value. start
 * must run before finish, since both share extensionRequested, attestationResult and the
 * semaphore.
 */
package com.dorrotro.android.client.extension;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Implements both task listeners so start can register this instance directly on the attest task.
 */
public class SafetyNetHelper implements IExtensionProcessor, OnSuccessListener<SafetyNetApi.AttestationResponse>, OnFailureListener
{
    private static final String TAG = SafetyNetHelper.class.getSimpleName();

    /**
     * Starts with zero permits, so tryAcquire in finish blocks until a callback releases one;
     * fairness only orders waiters.
     */
    private final Semaphore resultSemaphore = new Semaphore(0, true);
    private final Context context;

    /**
     * Set by start when the mode lets the extension run and cleared by finish, so a finish without
     * a matching start adds nothing.
     */
    private boolean extensionRequested;
    /**
     * Null means the asynchronous call is still pending; start's failure paths fill it at once and
     * the callbacks fill it later.
     */
    private String attestationResult = null;

    public SafetyNetHelper(Context context)
    {
        this.context = context;
        this.extensionRequested = false;
    }

    @Override
    public void finish(IExtensionList extensionList, HashMap<ExtProcParamKey, String> parameters)
    {
        if (!extensionRequested)
        {
            return;
        }

        // Failure paths in start already stored "a" or "p", so no wait happens in those cases.
        if (attestationResult == null)
        {
            try
            {
                final int TIMEOUT = 5000;

                // Waits at most 5000 ms; if no callback has released a permit by then, "a" is sent
                // instead.
                if (!resultSemaphore.tryAcquire(TIMEOUT, TimeUnit.MILLISECONDS))
                {
                    Logger.e(TAG, "Failed to acquire semaphore");
                    attestationResult = "a";
                }
            }
            catch (InterruptedException e)
            {
                Logger.e(TAG, "SafetyNet attestation process was interrupted.", e);
                attestationResult = "a";
            }
        }

        extensionList.addExtension("fido.uaf.safetynet", attestationResult, false);
        // Resetting here means a second finish call without a new start returns early.
        extensionRequested = false;
    }

    @Override
    public void onFailure(Exception ex)
    {
        Logger.e(TAG, "Failed to get attestation result.", ex);
        // Stores "a" before releasing, so the waiting finish sees the value once it acquires the
        // permit.
        attestationResult = "a";
        resultSemaphore.release();
    }

    @Override
    public void start(IExtensionList extensionList, HashMap<ExtProcParamKey, String> parameters)
    {
        IExtension nullConfigExtension = extensionList.getExtension("fido.uaf.safetynet");
        boolean oldExtensionExists = nullConfigExtension != null;

        String operation = parameters.get(ExtProcParamKey.EXT_OP_TYPE);
        // The operation type from the parameters selects which per-operation mode applies under
        // the sendSafetyNet config key.
        ExtensionMode mode = ExtensionConfigHelper.getConfigExtensionMode(context,
                AppSDKConfig.Key.sendSafetyNet.name(), operation);

        // always and silently run unconditionally, requested runs only if the incoming list
        // already carried the extension, and never or any other mode returns without touching
        // state.
        switch (mode)
        {
            case always:
                break;

            case never:
                if (oldExtensionExists)
                {
                    Logger.i(TAG, "SafetyNet extension processing disabled");
                }
                return;

            case requested:
                if (!oldExtensionExists)
                {
                    return;
                }
                break;

            case silently:
                break;

            default:
                return;
        }

        extensionRequested = true;
        // Clearing the result and draining permits discards a late callback from an earlier run,
        // so finish waits for this run's callback.
        attestationResult = null;
        resultSemaphore.drainPermits();

        if (oldExtensionExists)
        {
            // The incoming extension is dropped; finish adds a fresh one with the attestation
            // result under the same id.
            extensionList.removeExtension("fido.uaf.safetynet");
        }

        int googlePlayServicesErrorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        switch (googlePlayServicesErrorCode)
        {
            case ConnectionResult.SUCCESS:
                JsonElement apiKeyJsonEl = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.googleApiKey);
                // A JSON-null API key means no attest call is made and "a" is sent.
                if (apiKeyJsonEl.isJsonNull())
                    {
                    attestationResult = "a";
                    Logger.e(TAG, "Google API key is not provided, API key should be added in mfac_config.json with googleApiKey field name.");
                    }
                else
                {
                    String fcParams = parameters.get(ExtProcParamKey.FC_PARAMS_KEY);
                    if (fcParams == null)
                    {
                        attestationResult = "a";
                        Logger.e(TAG, "FC_PARAMS_KEY is not set");
                    }
                    else
                    {
                        // The nonce carries the SHA-256 hash of the final challenge parameters
                        byte[] fcParamsBytes = fcParams.getBytes(Charsets.utf8Charset);
                        byte[] nonce = null;
                        try
                        {
                            // Digest of the UTF-8 bytes, then URL-safe Base64 without padding or
                            // line wrap, so a 32-byte hash becomes 43 characters.
                            byte[] fcHash = MessageDigest.getInstance("SHA256").digest(fcParamsBytes);
                            fcHash = Base64.encode(fcHash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

                            JsonObject nonceJson = new JsonObject();
                            nonceJson.addProperty("hashAlg", "S256");
                            nonceJson.addProperty("fcHash", new String(fcHash, Charsets.utf8Charset));

                            // The nonce is the UTF-8 bytes of {"hashAlg":"S256","fcHash":"<43
                            // chars>"}, which ties the attestation to these exact parameters.
                            nonce = nonceJson.toString().getBytes(Charsets.utf8Charset);
                        }
                        catch (NoSuchAlgorithmException e)
                        {
                            Logger.e(TAG, "Failed to calculate nonce", e);
                        }

                        if (nonce != null)
                        {
                            // Asynchronous; the result arrives later through onSuccess or
                            // onFailure, which release the permit that finish waits on.
                            SafetyNet.getClient(context)
                                    .attest(nonce, apiKeyJsonEl.getAsString())
                                    .addOnSuccessListener(this)
                                    .addOnFailureListener(this);
                        }
                        else
                        {
                            Logger.e(TAG, "Failed to create nonce");
                            attestationResult = "a";
                        }
                    }
                }
                break;
            // These codes mean Play services cannot be used on this device, so "p" is stored
            // instead of "a".
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.API_UNAVAILABLE:
                Logger.w(TAG, "Google play services is not available");
                attestationResult = "p";
                break;
            default:
                Logger.w(TAG, "Google play services connection error: " + googlePlayServicesErrorCode);
                attestationResult = "a";
                break;
        }
    }

    @Override
    public void onSuccess(SafetyNetApi.AttestationResponse attestationResponse)
    {
        // Stores the JWS string before releasing, so finish reads it right after acquiring.
        attestationResult = attestationResponse.getJwsResult();
        resultSemaphore.release();
    }

}

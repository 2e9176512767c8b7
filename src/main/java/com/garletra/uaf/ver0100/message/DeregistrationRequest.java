/*
 * Builds a UAF deregistration request for one app ID and checks its authenticator entries before
 * use. The constructor sets the inherited header to Dereg with the given app ID and starts an
 * empty list for callers to fill. isValid walks every entry, logs the reason and returns false at
 * the first rule broken, and returns true only when every entry passes. An empty AAID or key ID is
 * refused only under protocol version 1.0 with the strictUpv10 config flag on. Otherwise an empty
 * AAID must pair with an empty key ID, and filled values must pass the format checks.
 */
package com.garletra.uaf.ver0100.message;

import com.garletra.android.framework.service.Mfac;
import com.garletra.uaf.ver0100.types.DeregisterAuthenticator;
import com.garletra.uaf.ver0100.types.OperationHeader;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.asm.api.uaf.json.Validator;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DeregistrationRequest extends UafRequest {
    private static final String LOG_TAG = DeregistrationRequest.class.getSimpleName() ;

    @Expose
    public final List<DeregisterAuthenticator> authenticators;

    public DeregistrationRequest(String appID)
    {
        header.op = OperationHeader.OperationType.Dereg;
        header.appID = appID;
        authenticators = new ArrayList<>();
    }

    @Override
    public boolean isValid()
    {
        // An empty list fails before any entry is examined, so a request with no entries is never
        // valid.
        if(authenticators == null || authenticators.size() == 0)
        {
            Logger.e(LOG_TAG, "No authenticators list provided");
            return false;
        }

        for(DeregisterAuthenticator das: authenticators)
        {
            if (das.aaid == null || das.keyID == null)
            {
                Logger.e(LOG_TAG, "Either AAID or KeyID is null");
                return false;
            }
            if(das.aaid.isEmpty() || das.keyID.isEmpty())
            {
                // This branch runs when either field is empty, not only both. For example, with
                // upv 1.0 and strictUpv10 true, aaid "X" with keyID "" is rejected here. Under any
                // other version or flag value the entry continues to the checks below.
                if (header.upv.equals(new Version((short)1, (short)0)))
                {
                    if(Mfac.Instance().getConfig().get(AppSDKConfig.Key.strictUpv10).getAsBoolean())
                    {
                        Logger.e(LOG_TAG, "Deregister All operation is not allowed");
                        return false;
                    }
                }
            }

            // An entry with both fields empty is accepted and skips the format checks through
            // continue.
            if (das.aaid.isEmpty() )
            {
                if (!das.keyID.isEmpty())
                {
                    Logger.e(LOG_TAG, "AAID is empty but KeyID is not");
                    return false;
                }
                continue;
            }

            if(!Validator.isValidAAID(das.aaid))
            {
                Logger.e(LOG_TAG, "AAID format is invalid");
                return false;
            }

            // An empty key ID with a valid AAID is accepted without the Base64 check, which uses
            // the bounds 32 and 2048.
            if(!das.keyID.isEmpty() &&
                    !Validator.isValidBase64Format(das.keyID, 32, 2048))
            {
                Logger.e(LOG_TAG, "KeyID format is invalid");
                return false;
            }


        }
        return true;
    }

}

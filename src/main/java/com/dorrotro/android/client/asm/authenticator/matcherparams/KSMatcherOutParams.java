/*
 * Carries a matcher's outcome (result code, user ID and extensions) together with the keystore
 * Signature that the user's biometric unlocked. The constructor keeps the signature only on API 23
 * or later. When the app SDK config flag sendFakeUVI is true, it also replaces the raw UVI with a
 * fixed byte string. KSMatcherOutParamsBuilder collects the result, user ID and signature, and
 * always passes a null extension list to the constructor.
 */
package com.dorrotro.android.client.asm.authenticator.matcherparams;

import android.content.Context;
import android.os.Build;

import com.dorrotro.android.client.asm.sdk.ICryptoLayer;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;

import java.security.Signature;
import java.util.List;

public class KSMatcherOutParams extends IMatcher.MatcherOutParams {
    /**
     * Stays null when no signature is given or the device runs below API 23.
     */
    private Signature m_Signature = null;

    /**
     * Fixed bytes encoded as UTF-8; every instance that uses them shares this one array.
     */
    private static final byte[] MANAGED_MATCHER_UVI = "fakeRawUVI".getBytes(Charsets.utf8Charset);

    public KSMatcherOutParams(Context context, IMatcher.RESULT result, byte[] userID, List<IMatcher.Extension> listAuthenticators, Signature signature) {
        super(result, userID, listAuthenticators);
        if(signature != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            m_Signature = signature;
        }

        AppSDKConfig sdkConfig = AppSDKConfig.getInstance(context);
        // Read on each construction, so a change to the config affects only instances built
        // afterwards.
        if (sdkConfig.get(AppSDKConfig.Key.sendFakeUVI).getAsBoolean()) {
            m_RawUVI = MANAGED_MATCHER_UVI;
        }
    }

    /**
     * Returns this so calls can be chained, e.g. setResult(...).setUserID(...).
     */
    public KSMatcherOutParams setResult(IMatcher.RESULT result) {
        this.m_MatchResult = result;
        return this;
    }

    public KSMatcherOutParams setUserID(byte[] userID) {
        this.m_UserID = userID;
        return this;
    }

    public static class KSMatcherOutParamsBuilder {
        private IMatcher.RESULT matchResult;
        private byte[] userID;
        private Signature mAuthSignature;

        public KSMatcherOutParamsBuilder() {
        }

        public KSMatcherOutParamsBuilder setMatchResult(IMatcher.RESULT matchResult) {
            this.matchResult = matchResult;
            return this;
        }

        public KSMatcherOutParamsBuilder setUserID(byte[] userID) {
            this.userID = userID;
            return this;
        }

        public KSMatcherOutParamsBuilder setAuthSignature(Signature authSignature) {
            mAuthSignature = authSignature;
            return this;
        }

        public KSMatcherOutParams createKSMatcherOutParams(Context context) {
            return new KSMatcherOutParams(context, this.matchResult, this.userID, null, this.mAuthSignature);
        }
    }
}

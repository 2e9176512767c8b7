package com.dorrotro.android.client.asm.authenticator.matcherparams;

import com.dorrotro.android.client.asm.sdk.IMatcher;

import java.security.Signature;
import java.util.List;

/**
 * Matcher input of the Keystore authenticators: the extensions and transaction text, and the
 * Signature of the Keystore key that a successful verification unlocks.
 */
public class KSMatcherInParams extends IMatcher.MatcherInParams {
    private final Signature m_Signature;

    public KSMatcherInParams(List<IMatcher.Extension> extensions, String transText, Signature signature) {
        super(extensions, transText);
        this.m_Signature = signature;
    }

    public Signature getSignatureObject() {
        return m_Signature;
    }
}

package com.dorrotro.android.client.asm.authenticator;

/**
 * What a Keystore key is made of: its algorithm and where it is kept.
 */
public class KsLabel {
    private final KSUtils.Alg alg;
    private final KSUtils.Storage storage;

    public KsLabel(KSUtils.Alg alg, KSUtils.Storage storage) {
        this.alg = alg;
        this.storage = storage;
    }

    public KSUtils.Alg getAlg() {
        return alg;
    }

    public KSUtils.Storage getStorage() {
        return storage;
    }
}

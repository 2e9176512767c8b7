package com.dallenia.safepath.family.core.data.model;

/**
 * Provisioning request of a device paired by its shared secret (the code shown on the device).
 */
public class SharedSecretProvision extends Provision {
    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}

/*
 * Immutable value of four strings, with Immutables generating the implementation and Gson type
 * adapters.
 */
package com.valsaro.tmoid.sdk.impl.store;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@Value.Immutable
@Gson.TypeAdapters
public abstract class SitInfo {

    public abstract String akaToken();
    public abstract String appToken();
    public abstract String fingerprint();
    public abstract String msisdn();

}

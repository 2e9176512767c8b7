package com.valsaro.tmoid.sdk.impl.store;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

/**
 * Whether the current sign-in was started from a web page, and where to send its result.
 */
@Value.Immutable
@Gson.TypeAdapters
public abstract class AppToWeb {

    public abstract boolean isAppToWeb();

    public abstract String redirectUri();
}

/*
 * Wraps one unique id string in an Immutables value with generated Gson adapters, and can render
 * itself as JSON.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.GsonBuilder;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@Value.Immutable
@Gson.TypeAdapters
public abstract class UUIDInfo {

    public abstract String uniqueID();

    public String toJsonString() {
        // A new pretty-printing Gson is built on each call, so the output is indented across
        // several lines.
        com.google.gson.Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }
}

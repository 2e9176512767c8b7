/*
 * Converts DatInfo to and from JSON with one Gson instance that has the Immutables-generated
 * DatInfo adapters registered; as a Dagger singleton, that instance is shared.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DatInfoSerializer {
    final Gson gson;

    @Inject
    public DatInfoSerializer() {
        GsonBuilder gsonBuilder= new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersDatInfo());
        gson = gsonBuilder.create();
    }

    /**
     * Deserializes into ImmutableDatInfo because the abstract DatInfo cannot be instantiated.
     */
    public DatInfo fromString(String s) {
        return gson.fromJson(s, ImmutableDatInfo.class);
    }

    public String toString(DatInfo info) {
        return gson.toJson(info);
    }

}

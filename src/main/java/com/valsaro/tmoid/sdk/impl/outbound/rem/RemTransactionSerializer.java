/*
 * Converts RemTransaction values to and from JSON strings with one Gson instance that knows the
 * adapters for both RemTransaction and the nested RemAction list.
 */
package com.valsaro.tmoid.sdk.impl.outbound.rem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RemTransactionSerializer {

    final Gson gson;

    public RemTransactionSerializer() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(
                new GsonAdaptersRemTransaction());

        gsonBuilder.registerTypeAdapterFactory(
                new GsonAdaptersRemAction());

        gson = gsonBuilder.create();
    }

    public RemTransaction fromString(final String json) {
        // Deserializes into ImmutableRemTransaction; Gson returns null for empty input and throws
        // JsonSyntaxException on malformed JSON.
        return gson.fromJson(json, ImmutableRemTransaction.class);
    }

    public String toString(final RemTransaction transaction) {
        return gson.toJson(transaction);
    }
}

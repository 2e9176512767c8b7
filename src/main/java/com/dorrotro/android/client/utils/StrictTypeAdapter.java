package com.dorrotro.android.client.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/**
 * Gson deserializers that accept a value only in its own JSON type: a boolean only as true/false,
 * a number only as a whole JSON number in range, a string only as a JSON string, an array only as
 * a JSON array. Anything else fails with a JsonParseException instead of being coerced.
 */
public final class StrictTypeAdapter {
    private StrictTypeAdapter() {
    }

    /** A GsonBuilder with every strict deserializer registered, and collections checked for nulls. */
    public static GsonBuilder GsonBuilder() {
        return new GsonBuilder()
                .registerTypeAdapter(boolean.class, new JsonBooleanDeserializer())
                .registerTypeAdapter(Boolean.class, new JsonBooleanDeserializer())
                .registerTypeAdapter(int.class, new JsonIntegerDeserializer())
                .registerTypeAdapter(Integer.class, new JsonIntegerDeserializer())
                .registerTypeAdapter(short.class, new JsonShortDeserializer())
                .registerTypeAdapter(Short.class, new JsonShortDeserializer())
                .registerTypeAdapter(long.class, new JsonLongDeserializer())
                .registerTypeAdapter(Long.class, new JsonLongDeserializer())
                .registerTypeAdapter(String.class, new JsonStringDeserializer())
                .registerTypeAdapter(JsonArray.class, new JsonArrayDeserializer())
                .registerTypeAdapterFactory(new NullCheckCollectionAdapterFactory());
    }

    private static JsonPrimitive primitive(JsonElement json, String what) {
        if (json == null || !json.isJsonPrimitive()) {
            throw new JsonParseException("Expected " + what + " but was " + json);
        }
        return json.getAsJsonPrimitive();
    }

    private static long wholeNumber(JsonElement json, long min, long max, String what) {
        JsonPrimitive p = primitive(json, what);
        if (!p.isNumber()) {
            throw new JsonParseException("Expected " + what + " but was " + json);
        }
        double d = p.getAsDouble();
        long value = p.getAsLong();
        if (d != (double) value || value < min || value > max) {
            throw new JsonParseException("Expected " + what + " but was " + json);
        }
        return value;
    }

    public static class JsonBooleanDeserializer implements JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonPrimitive p = primitive(json, "boolean");
            if (!p.isBoolean()) {
                throw new JsonParseException("Expected boolean but was " + json);
            }
            return p.getAsBoolean();
        }
    }

    public static class JsonIntegerDeserializer implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return (int) wholeNumber(json, Integer.MIN_VALUE, Integer.MAX_VALUE, "int");
        }
    }

    public static class JsonShortDeserializer implements JsonDeserializer<Short> {
        @Override
        public Short deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return (short) wholeNumber(json, Short.MIN_VALUE, Short.MAX_VALUE, "short");
        }
    }

    public static class JsonLongDeserializer implements JsonDeserializer<Long> {
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return wholeNumber(json, Long.MIN_VALUE, Long.MAX_VALUE, "long");
        }
    }

    public static class JsonStringDeserializer implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonPrimitive p = primitive(json, "string");
            if (!p.isString()) {
                throw new JsonParseException("Expected string but was " + json);
            }
            return p.getAsString();
        }
    }

    public static class JsonArrayDeserializer implements JsonDeserializer<JsonArray> {
        @Override
        public JsonArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json == null || !json.isJsonArray()) {
                throw new JsonParseException("Expected array but was " + json);
            }
            return json.getAsJsonArray();
        }
    }
}

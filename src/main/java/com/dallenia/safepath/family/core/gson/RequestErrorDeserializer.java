package com.dallenia.safepath.family.core.gson;

import app.network.api.error.ApiErrorCode;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import timber.log.Timber;

import java.lang.reflect.Type;

public class RequestErrorDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parseErrorCode(jsonElement);
    }

    /**
     * Yields UNKNOWN_ERROR when there is no "code" key or it is not a number (null, text, an
     * object). The element must be an object.
     */
    public ApiErrorCode parseErrorCode(JsonElement jsonElement) {
        ApiErrorCode failCode = ApiErrorCode.UNKNOWN_ERROR;
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has("code")) {
            try {
                int errorCode = jsonObject.get("code").getAsInt();
                return ApiErrorCode.fromCode(errorCode);
            } catch (RuntimeException e) {
                Timber.e(e);
            }
        }
        return failCode;
    }
}

package com.dallenia.safepath.family.core.gson;

import android.content.Context;

import app.family.devices.AppSettings;
import app.ui.util.DeviceHistoryHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import b.l.g.a.d;
import b.l.g.a.i;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.i18n.phonenumbers.NumberParseException;

import java.lang.reflect.Type;

import t2.a;

public class PhoneNumberAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {
    public a<AppSettings> accountProvider;
    public final Context context;
    public d phoneUtil;

    public PhoneNumberAdapter(a<AppSettings> accountProvider, Context context) {
        this.accountProvider = accountProvider;
        this.context = context;
        phoneUtil = d.f();
    }

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parsePhoneNumber(jsonElement);
    }

    @Override
    public JsonElement serialize(Object phoneNumber, Type type, JsonSerializationContext jsonSerializationContext) {
        return formatPhoneNumber((i) phoneNumber);
    }

    /**
     * Logs and returns null on a JsonParseException or NumberParseException. Any other exception
     * is not caught.
     */
    public i parsePhoneNumber(JsonElement jsonElement) {
        try {
            // Fall back to the device's country when the settings have none
            String countryCode = accountProvider.get().getCountryName() != null ?
                                 accountProvider.get().getCountryName() :
                                 DeviceHistoryHelper.getCountryCode(context);
            i phoneNumber = new i();
            // The region chosen above only matters for numbers written without a leading country
            // code.
            phoneUtil.w(jsonElement.getAsString(), countryCode, true, true, phoneNumber);
            return phoneNumber;
        } catch (JsonParseException | NumberParseException e) {
            d3.a.a.d.e(e);
            return null;
        }
    }

    /**
     * Written in E.164 form. The output carries its own country code, so it does not depend on the
     * region used when it was parsed.
     */
    public JsonElement formatPhoneNumber(i phoneNumber) {
        return new JsonPrimitive(phoneUtil.d(phoneNumber, d.a.E164));
    }
}

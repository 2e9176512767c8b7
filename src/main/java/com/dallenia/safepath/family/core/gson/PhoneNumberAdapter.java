/*
 * Reads phone numbers from JSON strings into libphonenumber PhoneNumber objects and writes them
 * back as E.164 strings. Parsing needs a default region. It comes from AppSettings through the
 * Lazy provider, so settings are not created until a number is parsed, or from the device when the
 * settings have no country.
 */
package com.dallenia.safepath.family.core.gson;

import android.content.Context;

import app.family.devices.AppSettings;
import app.ui.util.DeviceHistoryHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.i18n.phonenumbers.NumberParseException;

import java.lang.reflect.Type;

import dagger.Lazy;

public class PhoneNumberAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {
    public Lazy<AppSettings> accountProvider;
    public final Context context;
    public PhoneNumberUtil phoneUtil;

    public PhoneNumberAdapter(Lazy<AppSettings> accountProvider, Context context) {
        this.accountProvider = accountProvider;
        this.context = context;
        phoneUtil = PhoneNumberUtil.getInstance();
    }

    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return parsePhoneNumber(jsonElement);
    }

    @Override
    public JsonElement serialize(Object phoneNumber, Type type, JsonSerializationContext jsonSerializationContext) {
        return formatPhoneNumber((Phonenumber.PhoneNumber) phoneNumber);
    }

    public Phonenumber.PhoneNumber parsePhoneNumber(JsonElement jsonElement) {
        try {
            // Fall back to the device's country when the settings have none
            String countryCode = accountProvider.get().getCountryName() != null ?
                                 accountProvider.get().getCountryName() :
                                 DeviceHistoryHelper.getCountryCode(context);
            Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
            // parseAndKeepRawInput uses the region only for numbers written without a leading
            // plus, and it also stores the original text in the result. The E.164 output of
            // formatPhoneNumber does not carry that raw text back.
            phoneUtil.parseAndKeepRawInput(jsonElement.getAsString(), countryCode, phoneNumber);
            return phoneNumber;
        } catch (JsonParseException | NumberParseException e) {
            timber.log.Timber.e(e);
            return null;
        }
    }

    public JsonElement formatPhoneNumber(Phonenumber.PhoneNumber phoneNumber) {
        // E.164 is a plus followed by the country code and national number with no spaces, so the
        // text written can differ from the text that was read.
        return new JsonPrimitive(phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164));
    }
}

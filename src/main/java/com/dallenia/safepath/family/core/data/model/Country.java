package com.dallenia.safepath.family.core.data.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Country data
 */
public class Country {

    private final String name;

    private final String iso;

    private final int code;

    public Country(String name, String iso, int code) {
        this.name = name;
        this.iso = iso;
        this.code = code;
    }

    /**
     * Country code
     * @return string with country code
     */
    public String getCode() {
        // The stored code has a plus sign prepended, e.g. 44 gives "+44".
        return "+" + code;
    }

    /**
     * Get country flag from assets
     * @param context A context
     * @return A flag as drawable object
     */
    public Drawable getDrawable(Context context) {
        AssetManager assets = context.getAssets();
        Drawable drawable = null;
        // The asset path is built from the lowercased ISO, e.g. "ES" gives
        // countries/flags/flag_es.png.
        try (InputStream inputStream = assets.open("countries/flags/flag_" + iso.toLowerCase(Locale.ROOT) + ".png")) {
            drawable = Drawable.createFromStream(inputStream, null);
        } catch (IOException ex) {
            // A missing or unreadable flag is only logged, so callers must cope with a null
            // drawable.
            Timber.e(ex, "failed to reset flag: %s %s %s", new Object[]{name, iso, code});
        }
        return drawable;
    }

    /**
     * Country ISO string
     * @return iso string
     */
    public String getISO() {
        return iso;
    }

    /**
     * Country name
     * @return country name string
     */
    public String getName() {
        return name;
    }

    /**
     * Expects "name,iso,code", e.g. "Spain,ES,34" gives code 34. Fewer than three parts throws
     * ArrayIndexOutOfBoundsException and a non-numeric code throws NumberFormatException. A comma
     * inside the name shifts every later field.
     */
    public Country(String config) {
        String params[] = config.split(",");
        this.name = params[0];
        this.iso = params[1];
        this.code =  Integer.parseInt(params[2]);
    }
}

package com.valsaro.tmoid.sdk.impl.configuration;

/**
 * Languages the SDK's screens and requests use, stored in the configuration by id.
 */
public enum AppLocale {
    ENGLISH(0, "en"), SPANISH(1, "es");

    private final int id;
    private final String value;

    AppLocale(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the locale with the given id, English for an unknown one
     */
    public static AppLocale getLanguage(int id) {
        for (AppLocale locale : values()) {
            if (locale.id == id) {
                return locale;
            }
        }
        return ENGLISH;
    }

    /**
     * @return the language code sent to the server for the given id
     */
    public static String getValue(int id) {
        return getLanguage(id).value;
    }
}

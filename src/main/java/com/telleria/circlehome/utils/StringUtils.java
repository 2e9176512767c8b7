package com.telleria.circlehome.utils;

/** Text checks of the home-router screens. */
public final class StringUtils {

    private StringUtils() {
    }

    /** Whether the text has at least one character (null counts as empty). */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}

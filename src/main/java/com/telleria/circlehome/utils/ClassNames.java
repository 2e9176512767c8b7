package com.telleria.circlehome.utils;

/** Class names for the log. */
public final class ClassNames {

    private ClassNames() {
    }

    /** The class's full name, or "null" for none. */
    public static String getName(Class<?> cls) {
        return cls == null ? "null" : cls.getName();
    }
}

package com.telleria.circlehome.filter.model;

/**
 * A profile's filter age level by its server name, ranked Pre-K < Kid < Teen < Adult; any other
 * name (None included) ranks -1.
 */
public class AgeLevel {
    private static final String[] LEVELS = {"Pre-K", "Kid", "Teen", "Adult"};

    private final int mAgeLevelInt;

    public AgeLevel(String name) {
        int level = -1;
        if (name != null) {
            for (int i = 0; i < LEVELS.length; i++) {
                if (LEVELS[i].equalsIgnoreCase(name.trim())) {
                    level = i;
                    break;
                }
            }
        }
        mAgeLevelInt = level;
    }

    public int getAgeLevelInt() {
        return mAgeLevelInt;
    }
}

/*
 * Enum of profile kinds, each holding the lowercase string used to parse it, plus helpers that
 * group the kinds.
 */
package com.dallenia.safepath.family.core.data.model;

public enum ProfileType {
    Admin("admin"),
    Child("child"),
    Thing("thing"),
    Home("home"),
    Viewer("viewer"),
    Unmanaged("unmanaged");

    private final String name;

    ProfileType(String name) {
        this.name = name;
    }

    /**
     * Matches ignoring case, so "ADMIN" gives Admin. It returns null rather than throwing for an
     * unknown string or for null, since equalsIgnoreCase(null) is false.
     */
    public static ProfileType fromString(String type) {
        for (ProfileType item : ProfileType.values()) {
            if (item.name.equalsIgnoreCase(type)) {
                return item;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Only Admin and Viewer count as adult; Child, Thing, Home and Unmanaged do not.
     */
    public boolean isAdult() {
        return this == Admin || this == Viewer;
    }

    public boolean isHome() {
        return this == Home;
    }
}

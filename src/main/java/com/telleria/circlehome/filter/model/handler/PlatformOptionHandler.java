package com.telleria.circlehome.filter.model.handler;

import com.telleria.circlehome.model.CircleProfile;

/** The filter state of one platform for one profile, as the platform's options sheet changes it. */
public abstract class PlatformOptionHandler {
    protected final String platformId;
    protected final CircleProfile profile;

    protected PlatformOptionHandler(String platformId, CircleProfile profile) {
        this.platformId = platformId;
        this.profile = profile;
    }

    /** The handler of a platform id; platforms are set through the profile's platform switches. */
    public static PlatformOptionHandler getHandler(String platformId, CircleProfile profile) {
        if (platformId == null || profile == null) {
            return null;
        }
        return new PlatformSwitchHandler(platformId, profile);
    }

    public String getPlatformId() {
        return platformId;
    }

    public CircleProfile getProfile() {
        return profile;
    }

    /** "On", "Off", "Unmanaged", or null while the profile does not list the platform. */
    public abstract String getPlatformState();

    /** Records the state the router took. */
    public abstract void setPlatformState(String state);
}

/*
 * Builds a map from action keys to fixed integer codes, with an entry only for each action the
 * constructor's flags enable, and keeps those flags as public fields for later reads. Codes follow
 * the order of the checks. For example, with allowAddProfile and allowCheckIn true and the rest
 * false, the map holds ADD_PROFILE=0 and CHECK_IN=2, and no entry has code 1.
 */
package app.main.listeners;

import java.util.HashMap;

/**
 * Being a HashMap, key iteration order is not tied to the codes, so read the Integer values where
 * order matters.
 */
public class ActionFlagsMap extends HashMap<String, Integer> {
    public final boolean allowAddProfile;
    public final Boolean allowCheckIn;
    public final Boolean allowPauseInternet;
    public final Boolean allowDraleTor;
    public final Boolean allowSafeZones;

    public ActionFlagsMap(MainPresenterState state, boolean allowAddProfile, Boolean allowPauseInternet, Boolean allowCheckIn, Boolean allowSafeZones, Boolean allowDraleTor) {
        super();
        this.allowAddProfile = allowAddProfile;
        this.allowPauseInternet = allowPauseInternet;
        this.allowCheckIn = allowCheckIn;
        this.allowSafeZones = allowSafeZones;
        this.allowDraleTor = allowDraleTor;
        // Pause internet and safe zones also require allowAddProfile. Since && short-circuits,
        // those two flags are unboxed only then. A null allowCheckIn or allowDraleTor always
        // throws.
        if (allowAddProfile) {
            put("ADD_PROFILE", Integer.valueOf(0));
        }
        if (allowAddProfile && allowPauseInternet.booleanValue()) {
            put("PAUSE_INTERNET", Integer.valueOf(1));
        }
        if (allowCheckIn.booleanValue()) {
            put("CHECK_IN", Integer.valueOf(2));
        }
        if (allowAddProfile && allowSafeZones.booleanValue()) {
            put("SAFEZONES", Integer.valueOf(3));
        }
        if (allowDraleTor.booleanValue()) {
            put("PICK_ME_UP", Integer.valueOf(4));
        }
    }
}

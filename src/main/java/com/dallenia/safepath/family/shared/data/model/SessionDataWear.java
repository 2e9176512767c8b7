package com.dallenia.safepath.family.shared.data.model;

/** Tells the watch whether the phone's user is signed in. */
public class SessionDataWear extends DataWearable {
    private final boolean sessionValid;

    public SessionDataWear(String time, boolean sessionValid) {
        super(time, SESSION_DATA_TYPE);
        this.sessionValid = sessionValid;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }
}

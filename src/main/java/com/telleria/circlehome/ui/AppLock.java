package com.telleria.circlehome.ui;

/**
 * Whether the app currently asks for its lock pin. Locked when the app is entered again
 * (lockApp), unlocked once the pin is entered or set (unlockApp).
 */
public final class AppLock {
    private static volatile boolean locked = false;

    private AppLock() {
    }

    public static void lockApp() {
        locked = true;
    }

    public static void unlockApp() {
        locked = false;
    }

    public static boolean isLocked() {
        return locked;
    }
}

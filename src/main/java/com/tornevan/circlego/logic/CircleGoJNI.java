/*
 * Loads the native library "familymode" once, when the class is initialized, and records whether
 * that worked; init hands the VPN service to the inherited initJNI.
 */
package com.tornevan.circlego.logic;

import com.tornevan.core.util.Logger2;

/**
 * The JNI
 */

public class CircleGoJNI extends VPNJNI {

    /**
     * Set by the static initializer: true only if loadLibrary returned without throwing
     * UnsatisfiedLinkError.
     */
    public static boolean sNativeLibrarySupported;
    private static final String TAG = CircleGoJNI.class.getCanonicalName();

    static {
        String callerName = CircleGoJNI.class.getCanonicalName();
        try {
            Logger2.w(callerName, "Attempting to load libfamilymode.so");
            System.loadLibrary("familymode");
            sNativeLibrarySupported = true;
        } catch (UnsatisfiedLinkError e) {
            Logger2.w(TAG, "Could not load libfamilymode.so", e);
            sNativeLibrarySupported = false;
        }
    }

    public static void init(CircleGoVpnService vpnService) {
        Logger2.d(TAG, "init tmo jni");
        initJNI(vpnService);
    }
}

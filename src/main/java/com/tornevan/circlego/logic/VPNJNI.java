package com.tornevan.circlego.logic;

import android.net.VpnService;

import com.tornevan.core.util.Logger2;

/**
 * Stand-in for the Java side of the native VPN library (libfamilymode.so), which ships as a
 * native binary that is not here. It keeps what the callers hand in (the service, the tunnel's
 * file descriptor, the log and packet-capture switches) so start, stop and the switches read
 * back; the packet filtering itself is not rebuilt, and no test suite runs.
 */
public class VPNJNI {

    private static final String TAG = VPNJNI.class.getCanonicalName();

    private static VpnService service;
    private static int tunnelFd = -1;
    private static boolean logsEnabled;
    private static boolean pcapEnabled;
    private static boolean pcapReplay;

    /** Binds the native side to the VPN service that owns the tunnel. */
    protected static synchronized void initJNI(VpnService vpnService) {
        service = vpnService;
    }

    /** Starts filtering on the tunnel's file descriptor. */
    public static synchronized void start(VpnService vpnService, int fd) {
        service = vpnService;
        tunnelFd = fd;
        Logger2.d(TAG, "start fd " + fd);
    }

    /** Stops filtering; with join, returns once the native thread has ended. */
    public static synchronized void stop(VpnService vpnService, int fd, boolean join) {
        Logger2.d(TAG, "stop fd " + fd + " join " + join);
        tunnelFd = -1;
    }

    public static synchronized void enableLogs(boolean enabled) {
        logsEnabled = enabled;
    }

    public static synchronized void enablePcap(boolean enabled) {
        pcapEnabled = enabled;
    }

    public static synchronized void startPcapReplay(boolean replay) {
        pcapReplay = replay;
    }

    /** The native self-tests; none exist without the library. */
    public static void runTests() {
        Logger2.w(TAG, "runTests: native library not available");
    }
}

package lib.common.app.servers;

import android.content.Context;

import com.tornevan.circlego.logic.CircleGoJNI;
import com.tornevan.core.util.Logger2;

/**
 * Starts the local servers of the Circle Go protection (the block page and DNS answers the VPN
 * points at). They live in the native library; without it there is nothing to start.
 */
public final class ServerStarter {
    private static final String TAG = ServerStarter.class.getSimpleName();
    private static boolean started;

    private ServerStarter() {
    }

    /** Starts the servers once; later calls do nothing. */
    public static synchronized void startServers(Context context) {
        if (started) {
            return;
        }
        if (!CircleGoJNI.sNativeLibrarySupported) {
            Logger2.w(TAG, "startServers: native library not available");
            return;
        }
        started = true;
        Logger2.d(TAG, "startServers");
    }
}

/*
 * Bridges Java and a native VPN library. initJni loads the library once per process, records the
 * app id and customer id, applies the log and pcap settings and stores a JniListener. start then
 * runs startNative on a dedicated thread with the tun descriptor. Listener, thread, ids and the
 * loaded flag are static state shared by every call. Most native calls and listener swaps run
 * under JNI_LOCK, while socket protection has its own lock. The private helpers forward to the
 * current listener and fall back to fixed results when none is set.
 */
package com.dallenia.safepath.family.vpn.api;

import android.content.Context;

import com.dallenia.safepath.family.vpn.api.util.Utils;

import timber.log.Timber;

public class LocalVpnJni {
    private static final String TAG = LocalVpnJni.class.getSimpleName();

    /**
     * JNI_LOCK guards listener swaps and native calls. PROTECT_SOCKET_LOCK serializes
     * onProtectSocket on its own, so protecting a socket does not wait on JNI_LOCK.
     */
    private static final Object JNI_LOCK = new Object();
    private static final Object PROTECT_SOCKET_LOCK = new Object();

    private static JniListener jniListener;
    private static Thread vpnThread = null;
    private static Integer customerId = null;
    private static String appId = null;
    /**
     * Becomes true only after System.loadLibrary succeeds. It stays false after an
     * UnsatisfiedLinkError, so the next initJni tries the load again.
     */
    private static boolean loadLibrary = false;

    /**
     * Reports 1 when the listener says the device is interactive, and 0 otherwise, including when
     * no listener is set.
     */
    private static int checkDeviceLock() {
        synchronized (JNI_LOCK) {
            return (jniListener == null) ? 0 : (jniListener.isDeviceInteractive() ? 1 : 0);
        }
    }

    public static void enableLogs(boolean enable) {
        synchronized (JNI_LOCK) {
            enableLogsNative(enable);
        }
    }

    public static void enablePcap(boolean enable) {
        synchronized (JNI_LOCK) {
            enablePcapNative(enable);
        }
    }

    public static void forceNdkCrash() {
        forceNdkCrashNative();
    }

    public static int getFeatureIsEnabled(int flags) {
        return 0;
    }

    public static int getRedirectMode() {
        synchronized (JNI_LOCK) {
            return getRedirectModeNative();
        }
    }

    public static String getRedirectDomain() {
        return "redirect.dev.test.example:8083";
    }

    public static void initJni(Context context, JniListener listener) {
        // appId and customerId are captured on each load attempt until one succeeds, and are not
        // refreshed afterwards.
        if (!loadLibrary) {
            String libraryName = Utils.getVpnLibraryName(context);

            appId = context.getPackageName();
            customerId = Utils.getCustomerIdentifier(context);

            try {
                Timber.tag(TAG).i("Attempting to load: %s", libraryName);

                System.loadLibrary(libraryName);
                loadLibrary = true;
            } catch (UnsatisfiedLinkError ex) {
                Timber.tag(TAG).e(ex);
                loadLibrary = false;
                // Returning here skips the log, pcap and listener setup, so the previous listener
                // stays in place.
                return;
            }
        }

        // Runs whether the library was loaded just now or earlier, because these native calls need
        // it present.
        enableLogs(Utils.isNativeLogsEnabled(context));
        enablePcap(Utils.isPcapEnabled(context));

        synchronized (JNI_LOCK) {
            jniListener = listener;
        }
    }

    /**
     * Returns 1 only while the current VPN thread carries the interrupt flag that start or stop
     * sets, and 0 when no thread exists.
     */
    private static int isInterrupted() {
        return (vpnThread == null || !vpnThread.isInterrupted()) ? 0 : 1;
    }

    public static boolean isLibraryLoaded() {
        return loadLibrary;
    }

    public static void onPanicEvent() {
        if (jniListener != null)
            jniListener.onPanicEvent();
    }

    /**
     * Returns false when no listener is set or when the listener throws.
     */
    private static boolean protectSocket(int socket) {
        Timber.tag(TAG).v("protectSocket %s", socket);
        if (jniListener == null) {
            return false;
        }
        synchronized (PROTECT_SOCKET_LOCK) {
            try {
                return jniListener.onProtectSocket(socket);
            } catch (Exception ex) {
                Timber.tag(TAG).e(ex);
                return false;
            }
        }
    }

    private static int querySiteCategory(String hostname) {
        // Without a listener this returns the fixed value -4 instead of a category.
        return (jniListener == null) ? -4 : jniListener.onQueryDomainCategory(hostname);
    }

    public static void runTests() {
        synchronized (JNI_LOCK) {
            runTestsNative(0);
        }
    }

    private static void sendLocalNotification(String title, String message) {
        Timber.tag(TAG).d("sendLocalNotification w/title: " + title + " msg: " + message);

        // Holding JNI_LOCK keeps the listener from being swapped by start, stop or initJni during
        // the call.
        synchronized (JNI_LOCK) {
            if (jniListener != null)
                jniListener.onShowLocalNotification(title, message);
        }
    }

    /**
     * Does nothing until initJni has loaded the library. Any running VPN thread is interrupted and
     * joined before JNI_LOCK is taken, as in stop, so its callbacks can still take the lock and
     * only one native session runs at a time. If the join is interrupted, no new thread starts and
     * the listener stays unchanged.
     */
    public static void start(JniListener listener, int tunFd) {
        if (!isLibraryLoaded()) {
            return;
        }
        Timber.tag(TAG).i("start tun=%s", tunFd);
        if (vpnThread != null && vpnThread.isAlive()) {
            vpnThread.interrupt();
            try {
                Timber.tag(TAG).d("start: joining previous thread");
                vpnThread.join();
            } catch (InterruptedException e) {
                Timber.tag(TAG).e(e);
                return;
            }
        }

        synchronized (JNI_LOCK) {
            // The thread captures tunFd and ends when startNative returns.
            vpnThread = new Thread() {
                @Override
                public void run() {
                    Timber.tag(TAG).d("Running startNative in new thread. tun=%s", tunFd);

                    startNative(tunFd, customerId, appId);

                    Timber.tag(TAG).d("Running startNative returned. tun=%s", tunFd);
                }
            };

            // The listener is set before the thread starts, under the same lock, so callbacks from
            // the new session see it.
            jniListener = listener;

            vpnThread.start();
        }
    }

    public static void startPcapReplay(boolean start) {
        synchronized (JNI_LOCK) {
            startPcapReplayNative(start);
        }
    }

    /**
     * Interrupts and joins the running thread like start does. Unlike start, it carries on after
     * an interrupted join and still replaces the listener.
     */
    public static void stop(JniListener listener) {
        if (vpnThread != null && vpnThread.isAlive()) {
            vpnThread.interrupt();
            try {
                Timber.tag(TAG).d("stop: joining previous thread");
                vpnThread.join();
            } catch (InterruptedException e) {
                Timber.tag(TAG).e(e);
            }
        }

        synchronized (JNI_LOCK) {
            Timber.tag(TAG).d("stop: calling stopNative");
            jniListener = listener;
        }
        Timber.tag(TAG).d("stop complete");
    }

    private static native void enableLogsNative(boolean enable);

    private static native void enablePcapNative(boolean enable);

    private static native void forceNdkCrashNative();

    private static native int getRedirectModeNative();

    private static native void runTestsNative(int customerId);

    private static native void startNative(int tunDescriptor, int customerId, String app);

    private static native void startPcapReplayNative(boolean start);

    /**
     * Callbacks that the private helpers forward to. They may run on the VPN thread, and some are
     * invoked while JNI_LOCK or PROTECT_SOCKET_LOCK is held.
     */
    public interface JniListener {
        boolean isDeviceInteractive();

        void onPanicEvent();

        boolean onProtectSocket(int socket);

        int onQueryDomainCategory(String domainName);

        void onShowLocalNotification(String title, String msg);
    }
}

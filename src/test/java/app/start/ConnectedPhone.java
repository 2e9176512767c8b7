package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.CookieSyncManager;

import com.google.gson.JsonObject;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A device stand-in for the phone's connectivity (robolectric.properties names it for every test and
 * run): the phone is on a connected Wi-Fi network with validated internet access, as a phone at home
 * is, from the Application's start on; Robolectric's ConnectivityManager alone reports no internet,
 * so network-constrained WorkManager work never ran. A test may still change the network through
 * ShadowConnectivityManager's setters. A network callback hears of the Wi-Fi network it asks for, as on a
 * phone (Robolectric's registers it and calls it never). The phone has its Settings.Secure.ANDROID_ID, as a real phone
 * has (Robolectric gives none, and the drive SDK's setup reads it), automatic time and time zone on,
 * and the network permissions granted (normal permissions: a phone grants them at install). Its WebView allows
 * CookieSyncManager.getInstance(), as a phone's does once a WebView exists. Firebase's part: the server stand-in's
 * pushes go to the manifest's messaging service (com.google.firebase.MESSAGING_EVENT) as Firebase delivers them.
 */
@Implements(ConnectivityManager.class)
public class ConnectedPhone extends ShadowConnectivityManager {

    /** The Application (one a test) whose phone was connected: each test's phone starts connected. */
    private static Object connectedFor = new Object();

    public ConnectedPhone() {
        Object application = RuntimeEnvironment.getApplication();
        if (connectedFor != application) {
            connectedFor = application;
            // The home network is this machine: the router's find step (its ping, also sent by the app's
            // router report once the phone is on Wi-Fi) goes to this machine, never to the code's broadcast address.
            System.setProperty("homebase.ping.address", "127.0.0.1");
            System.setProperty("homebase.hotspot.address", "127.0.0.1");
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "5f3a9c21d4e8b706");
            Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
            Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE);
            setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED);
            setNetworkCapabilities(getActiveNetwork(), capabilities);
            CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
            stubserver.StubServer.firebase = ConnectedPhone::deliver;
        }
    }

    /**
     * A push (data message) as Firebase delivers it: a RECEIVE intent with the message's data starts the messaging
     * service that the package resolves, on the main thread; the stand-in's call is answered once the service has
     * handled it (it stops itself), or, while the main thread is busy (a call made on it), with the push still queued.
     */
    static void deliver(JsonObject message) {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (String key : message.keySet()) {
            push.putExtra(key, message.get(key).getAsString());
        }
        FutureTask<Service> started = new FutureTask<>(() -> Robolectric.buildService(Class.forName(
                app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT")
                        .setPackage(app.getPackageName()), 0).serviceInfo.name).asSubclass(Service.class), push)
                .create().startCommand(0, 1).get());
        new Handler(Looper.getMainLooper()).post(started);
        try {
            Service service = started.get(3, TimeUnit.SECONDS);
            for (int i = 0; i < 50 && !shadowOf(service).isStoppedBySelf(); i++) {
                Thread.sleep(100);
            }
        } catch (Exception e) {
            System.out.println("push queued: " + e);
        }
    }

    /** The thread a phone calls network callbacks on when they name no handler. */
    private HandlerThread connectivityThread;

    /** As a phone does, a new callback soon hears of the network it asks for when the phone is on one. */
    @Implementation
    @Override
    protected void registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback callback, Handler handler) {
        super.registerNetworkCallback(request, callback, handler);
        Network network = getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : getNetworkCapabilities(network);
        if (capabilities != null && request.canBeSatisfiedBy(capabilities)) {
            if (handler == null && connectivityThread == null) {
                connectivityThread = new HandlerThread("ConnectivityThread");
                connectivityThread.start();
            }
            (handler != null ? handler : new Handler(connectivityThread.getLooper())).post(() -> {
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, capabilities);
            });
        }
    }
}

package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;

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
 * ShadowConnectivityManager's setters. The phone has its Settings.Secure.ANDROID_ID, as a real phone
 * has (Robolectric gives none, and the drive SDK's setup reads it).
 */
@Implements(ConnectivityManager.class)
public class ConnectedPhone extends ShadowConnectivityManager {

    /** The Application (one a test) whose phone was connected: each test's phone starts connected. */
    private static Object connectedFor = new Object();

    public ConnectedPhone() {
        Object application = RuntimeEnvironment.getApplication();
        if (connectedFor != application) {
            connectedFor = application;
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Settings.Secure.ANDROID_ID, "5f3a9c21d4e8b706");
            setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
            setNetworkCapabilities(getActiveNetwork(), capabilities);
        }
    }
}

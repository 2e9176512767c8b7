/*
 * Collects connected Bluetooth devices by requesting one profile proxy for each entry in
 * supportedProfiles. Each proxy answers asynchronously, so onComplete runs once per connected
 * proxy rather than once overall. Nothing is reported without the BLUETOOTH permission or a
 * Bluetooth adapter.
 */
package app.core2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;

public final class BluetoothUtil {
    public static final void getConnectedDeviceList(Context context, x2.o.b.l<? super List<BluetoothDevice>,
            kotlin.Unit> onComplete) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // Without the permission the method returns silently and onComplete is never called.
        if (!PermissionUtil.hasPermission(context, "android.permission.BLUETOOTH")) {
            return;
        }
        for (BluetoothProfileType bluetoothProfileType : supportedProfiles) {
            // The default adapter is null on devices without Bluetooth; it is fetched and checked
            // again for each profile, so the "not supported" message is logged once per profile.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter == null) {
                Logger2.log("BluetoothUtil", "getConnectedDeviceList", "Bluetooth is not supported on this device");
            } else {
                Logger2.log("BluetoothUtil", "getConnectedDeviceList", "Bluetooth enabled: " + defaultAdapter.isEnabled());
                Logger2.log("BluetoothUtil", "getConnectedDeviceList",  "Fetching list of connected bluetooth devices");
                final BluetoothAdapter adapter = defaultAdapter;
                // The proxy hands the profile's connected devices to onComplete, then is closed.
                adapter.getProfileProxy(context, new android.bluetooth.BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, android.bluetooth.BluetoothProfile proxy) {
                        // Asks only for devices in STATE_CONNECTED, and closes the proxy before
                        // handing the list on.
                        List<BluetoothDevice> devices = proxy.getDevicesMatchingConnectionStates(
                                new int[] {android.bluetooth.BluetoothProfile.STATE_CONNECTED});
                        adapter.closeProfileProxy(profile, proxy);
                        onComplete.d(devices);
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                    }
                }, bluetoothProfileType.profileId);
            }
        }
    }

    /**
     * Holds only A2DP and HEADSET, so one call makes two proxy requests and at most two onComplete
     * calls.
     */
    public static final List<BluetoothProfileType> supportedProfiles = kotlin.collections.ArraysKt.asList(new BluetoothProfileType[]{BluetoothProfileType.A2DP, BluetoothProfileType.HEADSET});
}

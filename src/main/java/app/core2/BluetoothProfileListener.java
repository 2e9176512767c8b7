/*
 * Receives a Bluetooth profile proxy and logs the profile type and each connected device's name
 * and address. It then hands the device list to onComplete and closes the proxy. Both callbacks
 * map the numeric profile id to BluetoothProfileType by hand; ids other than 1, 2, 7 and 8 are
 * logged with the name null.
 */
package app.core2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import app.helpers.Helpers;

import java.util.List;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    /**
     * Called once per connection with the proxy's connected devices.
     */
    public final x2.o.b.l<List<BluetoothDevice>, kotlin.Unit> onComplete;

    public BluetoothProfileListener(x2.o.b.l<? super List<BluetoothDevice>, kotlin.Unit> onComplete) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // The wildcard parameter type is narrowed by an unchecked cast; the constructor rejects a
        // null callback.
        this.onComplete = (x2.o.b.l<List<BluetoothDevice>, kotlin.Unit>) (x2.o.b.l) onComplete;
    }

    public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        // i corresponds to constants {@link BluetoothProfile#HEADSET}, {@link BluetoothProfile#GATT},
        // {@link BluetoothProfile#GATT_SERVER}, etc.
        // {@link BluetoothProfile#A2DP}

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bluetoothProfile, "proxy");
        StringBuilder builder = new StringBuilder();
        builder.append("Connected for profile: ");
        BluetoothProfileType bluetoothProfileType = null;
        // Maps Android's profile ids: 1 to HEADSET, 2 to A2DP, 7 to GATT and 8 to GATT_SERVER. For
        // example, i = 2 gives A2DP. Any other id leaves the type null, and "null" is appended.
        if (i != 1) {
            if (i != 2) {
                if (i != 7) {
                    if (i == 8) {
                        bluetoothProfileType = BluetoothProfileType.GATT_SERVER;
                    }
                } else {
                    bluetoothProfileType = BluetoothProfileType.GATT;
                }
            } else {
                bluetoothProfileType = BluetoothProfileType.A2DP;
            }
        } else {
            bluetoothProfileType = BluetoothProfileType.HEADSET;
        }
        builder.append(bluetoothProfileType != null ? bluetoothProfileType.name() : null);
        Logger2.log("BluetoothProfileProxy", "onServiceConnected", builder.toString());
        // The connected-device list is checked for null before it is iterated and passed on.
        List<BluetoothDevice> devices = bluetoothProfile.getConnectedDevices();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(devices, "connectedDeviceList");
        for (BluetoothDevice device : devices) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(device, "device");
            Logger2.log("BluetoothProfileProxy", "onServiceConnected", "%s: %s", device.getName(), device.getAddress());
        }
        // The callback receives the list before the proxy is closed, so it runs while the proxy is
        // still open.
        onComplete.d(devices);
        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(i, bluetoothProfile);
    }

    /**
     * Only logs the disconnected profile's type, using the same id mapping as onServiceConnected;
     * onComplete is not called.
     */
    public void onServiceDisconnected(int i) {
        StringBuilder newBuilder = Helpers.newBuilder("Disconnected for profile: ");
        BluetoothProfileType bluetoothProfileType = null;
        if (i != 1) {
            if (i != 2) {
                if (i != 7) {
                    if (i == 8) {
                        bluetoothProfileType = BluetoothProfileType.GATT_SERVER;
                    }
                } else {
                    bluetoothProfileType = BluetoothProfileType.GATT;
                }
            } else {
                bluetoothProfileType = BluetoothProfileType.A2DP;
            }
        } else {
            bluetoothProfileType = BluetoothProfileType.HEADSET;
        }
        newBuilder.append(bluetoothProfileType != null ? bluetoothProfileType.name() : null);
        Logger2.log("BluetoothProfileProxy", "onServiceDisconnected", newBuilder.toString());
    }
}

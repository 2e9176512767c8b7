/*
 * Receives the callback when a Bluetooth profile proxy connects, asks the proxy for the devices
 * currently in the connected state, and posts a task through BackgroundHandler that passes that
 * list with the stored context and timestamp onward; disconnection is not acted on.
 */
package app.upload;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import app.auth.sim.SdkUtil;
import app.core2.Logger2;

import java.util.List;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {

    /**
     * Holds only STATE_CONNECTED, so the device query on connect leaves out devices that are
     * connecting or disconnecting.
     */
    public static final int[] CONNECTED_STATES = new int[] { BluetoothProfile.STATE_CONNECTED };
    public final Context context;
    public final long timestamp;

    public BluetoothProfileListener(Context context, long timestamp) {
        this.context = context;
        this.timestamp = timestamp;
    }

    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        Logger2 logger2 = null;

        logger2.log("BluetoothProfileListener", "onServiceConnected", "Connected for bluetooth profile: " + profile);
        final List devices = proxy.getDevicesMatchingConnectionStates(CONNECTED_STATES);
        BackgroundHandler.post(context, new Runnable() {
            public final void run() {
                SdkUtil sdkUtil = null;
                sdkUtil.updateDeviceList(devices, context, timestamp);
            }
        });
    }

    public void onServiceDisconnected(int profile) {
    }

}

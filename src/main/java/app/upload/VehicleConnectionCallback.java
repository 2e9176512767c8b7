/*
 * Callback invoked with the currently connected Bluetooth devices: it looks up the vehicles saved
 * in the VehicleTagger's preferences, matches them against the devices and, on a match, records
 * that vehicle's id as connected on the tagger.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.bluetooth.BluetoothDevice;

import com.gallevo.sdk.detection.VehicleTagger;

import java.util.List;

import app.drive.event.VehicleInfo;
import app.core2.Logger2;

public final class VehicleConnectionCallback extends x2.o.c.k implements x2.o.b.l<List<? extends BluetoothDevice>, kotlin.Unit> {
    public final VehicleTagger this$0;

    public VehicleConnectionCallback(VehicleTagger vehicleTagger) {
        super(1);
        this.this$0 = vehicleTagger;
    }

    @Override
    public Object d(Object obj) {
        List list = (List) obj;
        VehicleTagger.VehicleMatcher companion = VehicleTagger.companion;
        SdkPreferences sharedPreferences = VehicleTagger.getSharedPreferences(this.this$0);
        List<VehicleInfo> vehicleInfoList = sharedPreferences.getVehicleInfoList();
        // With no match the tagger's connected vehicle id is left unchanged; the callback returns
        // Unit either way.
        VehicleInfo matchingVehicle = companion.findMatchingVehicle(vehicleInfoList, list);
        if (matchingVehicle != null) {
            Logger2.log("VehicleTagging$updateVehicleIdIfAlreadyConnected$1", "invoke", "Currently connected to %s: %s", matchingVehicle.vehicleId, matchingVehicle.bluetoothAddress);
            this.this$0.updateConnectedVehicleId(matchingVehicle.vehicleId);
        }
        return kotlin.Unit.INSTANCE;
    }
}

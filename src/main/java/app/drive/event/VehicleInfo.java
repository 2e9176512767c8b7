package app.drive.event;

import java.util.Objects;

/**
 * A vehicle the app registered with the drive SDK: its id and the address of the Bluetooth
 * device that marks a drive as taken in it.
 */
public class VehicleInfo {
    public final String vehicleId;
    public final String bluetoothAddress;

    public VehicleInfo(String vehicleId, String bluetoothAddress) {
        this.vehicleId = vehicleId;
        this.bluetoothAddress = bluetoothAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehicleInfo)) {
            return false;
        }
        VehicleInfo other = (VehicleInfo) o;
        return Objects.equals(vehicleId, other.vehicleId) && Objects.equals(bluetoothAddress, other.bluetoothAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehicleId, bluetoothAddress);
    }

    @Override
    public String toString() {
        return "VehicleInfo(vehicleId=" + vehicleId + ", bluetoothAddress=" + bluetoothAddress + ")";
    }
}

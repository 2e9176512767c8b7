/*
 * Decides from a device's type, status and reported data whether its location can be used, with a
 * stricter rule for the user's own device. Two checks carry the logic. hasLocationAccess and
 * canViewLocation differ only for the own device, where hasLocationAccess also needs location
 * sharing turned on. The static helpers classify smartphones by status and VPN state.
 */
package app.family.devicetracking;

import app.core.PermissionChecker;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceStatus;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.LocationData;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

import java.util.Objects;

public class DeviceHelper {
    /**
     * Supplies the app's own location permission, which is read only for the device whose udid
     * equals userUdid.
     */
    public final PermissionChecker locationService;
    public final String userUdid;

    public DeviceHelper(PermissionChecker locationService, String userUdid) {
        this.locationService = locationService;
        this.userUdid = userUdid;
    }

    /**
     * The && short-circuits, so SmartPhoneData is read only after isActiveSmartPhone has confirmed
     * the data is of that type.
     */
    public static boolean isSmartPhoneWithoutVpn(Device device) {
        return isActiveSmartPhone(device) && !device.getData(SmartPhoneData.class).isVpnEnabled();
    }

    public static boolean isActiveSmartPhone(Device device) {
        // A device still waiting for confirmation never counts, even when its type and data are
        // those of a smartphone.
        return device.getStatus() != DeviceStatus.WAITING_CONFIRMATION &&
                device.getType() == DeviceType.SmartPhone && device.getData() instanceof SmartPhoneData;
    }

    /**
     * Example: for the own device with permission granted but sharing off, this returns false
     * while canViewLocation returns true.
     */
    public boolean hasLocationAccess(Device device) {
        if (device == null)
            return false;

        // Objects.equals also matches when both udids are null, so if userUdid is null, a device
        // without a udid is treated as the own device.
        if (Objects.equals(this.userUdid, device.getUdid())){
            return this.locationService.getLocationPermission().isForegroundLocationGranted() && device.getData(SmartPhoneData.class).isShareLocationEnabled();
        } else if (device.getType() == DeviceType.SmartPhone) {
            SmartPhoneData smartPhoneData = device.getData(SmartPhoneData.class);
            // The other phone's permission comes from its reported data and may be absent. A null
            // permission counts as not granted.
            return smartPhoneData.getLocationPermission() != null
                    && smartPhoneData.getLocationPermission().isForegroundLocationGranted()
                    && smartPhoneData.isShareLocationEnabled();
        } else {
            // A non-smartphone counts as locatable only by the type of its data. No permission or
            // sharing flag is read.
            return device.getData() instanceof LocationData;
        }
    }

    public boolean canViewLocation(Device device) {
        if (device == null) {
            return false;
        } else if (Objects.equals(this.userUdid, device.getUdid())) { // Case 1: myLocationDevice, no matter what OS, need to check permission has been granted
            return this.locationService.getLocationPermission().isForegroundLocationGranted();
        } else if (device.getType() == DeviceType.SmartPhone) { // Case 2: other smartphones
            SmartPhoneData smartPhoneData = device.getData(SmartPhoneData.class);
            return smartPhoneData.getLocationPermission() != null
                    && smartPhoneData.getLocationPermission().isForegroundLocationGranted()
                    && smartPhoneData.isShareLocationEnabled();
        } else { // Case 3: all non-smartphone devices
            return device.getData() instanceof LocationData;
        }
    }

    // Names the callers use for the two checks above.

    public boolean canLocateOwnDevice(Device device) {
        return hasLocationAccess(device);
    }

    public boolean isDeviceValid(Device device) {
        return hasLocationAccess(device);
    }

    public boolean canLocateSharedDevice(Device device) {
        return canViewLocation(device);
    }

    public boolean isLocationCapable(Device device) {
        return canViewLocation(device);
    }

    public boolean isLocationSupported(Device device) {
        return canViewLocation(device);
    }

    public boolean isVisibleOnMap(Device device) {
        return canViewLocation(device);
    }

    public boolean isEligible(Device device) {
        return canViewLocation(device);
    }

    public boolean isOwnedDevice(Device device) {
        return hasLocationAccess(device);
    }

    public boolean isTrackingEnabled(Device device) {
        return hasLocationAccess(device);
    }

    public boolean isSharedDevice(Device device) {
        return canViewLocation(device);
    }

    public boolean isTrackable(Device device) {
        return canViewLocation(device);
    }
}

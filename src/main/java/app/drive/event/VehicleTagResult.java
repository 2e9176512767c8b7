package app.drive.event;

/**
 * Status values of a vehicle tagging operation.
 */
public enum VehicleTagResult {
    /*
     * Vehicle tagging is successful.
     */
    SUCCESS("Vehicle tagging operation is successful."),

    /*
     * Gallevo SDK is not setup.
     */
    SDK_NOT_SETUP("Vehicle tagging API was called before setup."),

    /*
     * Bluetooth permission is needed to associate a vehicle.
     */
    BLUETOOTH_PERMISSION_REVOKED("Cannot associate a vehicle without BLUETOOTH permission."),

    /*
     * Vehicle information provided is null or has an invalid vehicleId or bluetoothAddress.
     */
    INVALID_GALLEVO_VEHICLE_INFO(
            "GallevoVehicleInfo is invalid because of one of the following:\n" +
            "1. GallevoVehicleInfo is null.\n" +
            "2. vehicleId is either invalid (Validated using " +
            "Gallevo.isValidInputParameter(String)) or longer than 64 characters.\n" +
            "3. bluetoothAddress is invalid (Validated using " +
            "BluetoothAdapter.checkBluetoothAddress(String)."),

    /*
     * The vehicle that is being associated conflicts with an associated vehicle
     * i.e. either vehicleId or bluetoothAddress is not unique across all associated vehicles.
     */
    ASSOCIATED_VEHICLE_CONFLICT(
            "Either vehicleId or bluetoothAddress conflicts with an associated vehicle."),
    /*
     * Cannot associate more than two vehicles.
     */
    ASSOCIATED_VEHICLES_LIMIT_EXCEEDED("Cannot associate more than two vehicles."),

    /*
     * The vehicleId provided is invalid i.e. either it is not composed of valid characters
     * (Validated using Gallevo.isValidInputParameter(String)) or it is is longer than 64 characters.
     */
    INVALID_VEHICLE_ID(
            "vehicleId is invalid (Validated using Gallevo.isValidInputParameter(String)) " +
                    "or is longer than 64 characters."),

    /*
     * The VehicleId provided in dissociate does not correspond to any associated vehicle.
     */
    VEHICLE_NOT_ASSOCIATED("Cannot dissociate a vehicle which is not associated.");

    /**
     * Each constant must supply exactly one message string, because this is the enum's only
     * constructor.
     */
    VehicleTagResult(String message) {
    }
}

package app.family.alert;

import app.family.devices.DeviceRepository;
import app.family.devicetracking.DeviceDataCollector;
import app.ui.util.DispatcherProvider;

/**
 * Mutable bundle of the repository, device data collector, dispatcher provider and device id that
 * SosApplyFunction and DeviceApplyFunction read from; SosRequestProvider builds a new one on each
 * get.
 */
public class SosRequestHolder {
    public DeviceRepository repository;
    public DeviceDataCollector deviceStore;
    public DispatcherProvider locationProvider;
    public String deviceId;

    public SosRequestHolder(DeviceRepository repository,
                            DeviceDataCollector deviceStore,
                            DispatcherProvider locationProvider,
                            String deviceId) {
        this.repository = repository;
        this.deviceStore = deviceStore;
        this.locationProvider = locationProvider;
        this.deviceId = deviceId;
    }
}

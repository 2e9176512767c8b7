package app.family.devices;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;

public final class DeviceListFallbackMapper implements Function {
    public final DeviceProvisionGroupRepository repository;

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        DeviceProvisionGroupRepository deviceProvisionGroupRepository = this.repository;
        // Throws NullPointerException here if the mapper was built with a null repository.
        Objects.requireNonNull(deviceProvisionGroupRepository);
        // Any non-empty list is wrapped as is; an empty list falls through to the refresh below.
        if (list != null && !list.isEmpty()) {
            return new io.reactivex.internal.operators.single.SingleJust<>(list);
        }
        // No list or an empty list given: refresh, then read all stored groups
        return deviceProvisionGroupRepository.refreshIfStale(true).andThen(deviceProvisionGroupRepository.groupRepository.getAll()).firstOrError();
    }

    public DeviceListFallbackMapper(DeviceProvisionGroupRepository deviceProvisionGroupRepository) {
        this.repository = deviceProvisionGroupRepository;
    }
}

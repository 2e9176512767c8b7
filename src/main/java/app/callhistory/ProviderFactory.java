/*
 * Creates a new CallHistoryViewModel on every get call, passing fresh values from the device
 * repository provider and the family event repository provider, in that order.
 */
package app.callhistory;

import app.family.devices.DeviceRepository;
import app.family.devices.FamilyEventRepository;

import javax.inject.Provider;

public final class ProviderFactory implements Provider
{
    public final Provider<DeviceRepository> firstProvider;
    public final Provider<FamilyEventRepository> secondProvider;

    public ProviderFactory(Provider<DeviceRepository> firstProvider, Provider<FamilyEventRepository> secondProvider)
    {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get()
    {
        return new CallHistoryViewModel(firstProvider.get(),
                secondProvider.get());
    }
}

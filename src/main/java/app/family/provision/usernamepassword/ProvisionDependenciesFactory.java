/*
 * Dependency-injection provider that assembles a ProvisionDependencies from three injected
 * providers. Each call to get asks every provider for a value and wraps the three in a new
 * ProvisionDependencies, so callers never share one instance through this factory.
 */
package app.family.provision.usernamepassword;

import app.family.devices.DeviceRepository;
import app.family.devices.LinkedAccountRepository;
import app.ui.util.DispatcherProvider;

import javax.inject.Provider;

public final class ProvisionDependenciesFactory implements Provider {
    /**
     * Supplies the LinkedAccountRepository that ends up in the deviceService field.
     */
    public final Provider<LinkedAccountRepository> deviceServiceProvider;
    /**
     * Supplies the DeviceRepository that ends up in the avatarService field.
     */
    public final Provider<DeviceRepository> avatarServiceProvider;
    public final Provider<DispatcherProvider> sessionManagerProvider;

    public ProvisionDependenciesFactory(Provider<LinkedAccountRepository> deviceServiceProvider,
                                        Provider<DeviceRepository> avatarServiceProvider,
                                        Provider<DispatcherProvider> sessionManagerProvider) {
        this.deviceServiceProvider = deviceServiceProvider;
        this.avatarServiceProvider = avatarServiceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public Object get() {
        LinkedAccountRepository deviceService = this.deviceServiceProvider.get();
        DeviceRepository avatarService = this.avatarServiceProvider.get();
        DispatcherProvider sessionManager = this.sessionManagerProvider.get();
        ProvisionDependencies result = new ProvisionDependencies(deviceService, avatarService, sessionManager);
        return result;
    }
}

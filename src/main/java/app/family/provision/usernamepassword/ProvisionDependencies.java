/*
 * Holds the three collaborators the provisioning flow uses: a LinkedAccountRepository, a
 * DeviceRepository and a DispatcherProvider. SubscribeAction and CreateDeviceFunction read these
 * public, mutable fields directly.
 */
package app.family.provision.usernamepassword;

import app.family.devices.DeviceRepository;
import app.family.devices.LinkedAccountRepository;
import app.ui.util.DispatcherProvider;

public class ProvisionDependencies {
    public LinkedAccountRepository deviceService;
    public DeviceRepository avatarService;
    public DispatcherProvider sessionManager;

    public ProvisionDependencies(LinkedAccountRepository userService, DeviceRepository avatarService,
                          DispatcherProvider sessionManager) {
        // The userService argument is stored as deviceService.
        this.deviceService = userService;
        this.avatarService = avatarService;
        this.sessionManager = sessionManager;
    }
}

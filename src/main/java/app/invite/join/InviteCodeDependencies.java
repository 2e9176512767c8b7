/*
 * Plain holder for the services InviteCodeFragment uses, built by InviteCodeDependenciesFactory
 * and read field by field by the fragment and its listeners and consumers.
 */
package app.invite.join;

import app.core.PermissionChecker;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.family.devices.InvitationService;
import app.ui.util.DispatcherProvider;

public class InviteCodeDependencies {
    /**
     * Wrapped in a dagger Lazy, so the value is obtained on the first get(), from
     * requestContactsPermission, and reused by this holder after that.
     */
    public dagger.Lazy<b.u.a.f> contextProvider;
    public DeviceRepository deviceRepository;
    public PermissionChecker inviteRepository;
    public InvitationService invitationService;
    public AppSettings settings;
    public DispatcherProvider schedulers;

    public InviteCodeDependencies(dagger.Lazy<b.u.a.f> provider, PermissionChecker permissionChecker, AppSettings appSettings, InvitationService invitationService2, DispatcherProvider dispatcherProvider, DeviceRepository deviceRepository2) {
        this.contextProvider = provider;
        this.inviteRepository = permissionChecker;
        this.settings = appSettings;
        this.invitationService = invitationService2;
        this.schedulers = dispatcherProvider;
        this.deviceRepository = deviceRepository2;
    }
}

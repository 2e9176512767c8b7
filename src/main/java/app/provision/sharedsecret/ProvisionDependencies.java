/*
 * Holds the repositories and helpers shared by the shared-secret provisioning functions. Each
 * function reads the field it needs: deviceRepository for patching and image upload,
 * accountRepository for linked account lookup and linking, and imageRepository for raw image
 * upload. The fields are public and mutable, so a reassignment is seen by every function holding
 * this instance.
 */
package app.provision.sharedsecret;

import app.family.devices.DeviceRepository;
import app.family.devices.ImageUploader;
import app.family.devices.LinkedAccountRepository;
import app.core.PermissionChecker;
import app.ui.util.DispatcherProvider;

public class ProvisionDependencies {
    public DeviceRepository deviceRepository;
    public LinkedAccountRepository accountRepository;
    public DispatcherProvider helper;
    public dagger.Lazy<b.u.a.f> lazyRequestManager;
    public PermissionChecker secretRepository;
    public ImageUploader imageRepository;

    public ProvisionDependencies(DeviceRepository deviceRepository2, LinkedAccountRepository accountRepository2, DispatcherProvider helper2, dagger.Lazy<b.u.a.f> lazyRequestManager2, PermissionChecker secretRepository2, ImageUploader imageRepository2) {
        this.deviceRepository = deviceRepository2;
        this.accountRepository = accountRepository2;
        this.helper = helper2;
        this.lazyRequestManager = lazyRequestManager2;
        this.secretRepository = secretRepository2;
        this.imageRepository = imageRepository2;
    }
}

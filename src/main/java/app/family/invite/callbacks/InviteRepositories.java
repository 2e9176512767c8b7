/*
 * Plain holder for a DeviceRepository, an ImageUploader and a ProfileMarker. Each is set by the
 * constructor and stays publicly mutable; the class adds no behaviour of its own.
 */
package app.family.invite.callbacks;

import app.family.devices.DeviceRepository;
import app.family.devices.ImageUploader;
import app.family.devices.ProfileMarker;

public class InviteRepositories {
    public DeviceRepository accountApi;
    public ImageUploader subscriptionApi;
    public ProfileMarker profileApi;

    public InviteRepositories(DeviceRepository accountApi2, ImageUploader subscriptionApi2, ProfileMarker profileApi2) {
        this.accountApi = accountApi2;
        this.subscriptionApi = subscriptionApi2;
        this.profileApi = profileApi2;
    }
}

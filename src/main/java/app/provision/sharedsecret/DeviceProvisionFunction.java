/*
 * Builds and sends the device update for one provisioning step. Given image bytes, it names a
 * device model, adds the contact for wearables, computes a JSON patch between two device models
 * and patches the device, uploading the image afterwards when bytes were supplied. The name, type,
 * contact and target id are fixed at construction, so one instance serves one device.
 */
package app.provision.sharedsecret;

import app.helpers.Helpers;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class DeviceProvisionFunction implements io.reactivex.functions.Function {
    /**
     * Read only in the wearable branch, where its id keys the single entry of the contacts map.
     */
    public final Contact contact;
    public final ProvisionDependencies dependencies;
    public final String deviceName;
    public final DeviceType deviceType;
    /**
     * Passed as the first argument of both the patch call and the image upload call.
     */
    public final String accountId;

    @Override
    public final Object apply(Object obj) {
        ProvisionDependencies dependencies2 = this.dependencies;
        String str = this.deviceName;
        DeviceType deviceType2 = this.deviceType;
        Contact contact2 = this.contact;
        String str2 = this.accountId;
        byte[] bArr = (byte[]) obj;
        Objects.requireNonNull(dependencies2);
        Device device = new Device();
        device.setName(str);
        // device2 never gets a name, so for non-wearables the two models differ only in the name
        // set on device.
        Device device2 = new Device();
        // Wearables carry the contact; the patch is built against a wearable without contacts
        if (deviceType2 == DeviceType.Wearable) {
            WearableSubDevice wearableSubDevice = new WearableSubDevice();
            wearableSubDevice.setType(deviceType2);
            wearableSubDevice.setContacts(Collections.singletonMap(contact2.getId(), contact2));
            SingleDeviceData singleDeviceData = new SingleDeviceData();
            singleDeviceData.setDevice(wearableSubDevice);
            device.setData(singleDeviceData);
            WearableSubDevice wearableSubDevice2 = new WearableSubDevice();
            wearableSubDevice2.setType(deviceType2);
            wearableSubDevice2.setContacts(new HashMap());
            SingleDeviceData singleDeviceData2 = new SingleDeviceData();
            singleDeviceData2.setDevice(wearableSubDevice2);
            device2.setData(singleDeviceData2);
        }
        s2.j.l.c<Boolean, String> patch = DeviceUtils.createJsonPatch(device, device2);
        // An empty byte array means no image, so only the patch is sent; otherwise andThen
        // subscribes to the upload only after the patch completes, so a failed patch skips the
        // upload.
        if (bArr.length != 0) {
            io.reactivex.Maybe<Device> patchDevice = dependencies2.deviceRepository.patchDevice(str2, patch);
            return patchDevice.ignoreElement().andThen(dependencies2.deviceRepository.uploadDeviceImage(str2, bArr));
        }
        // The patched device value is dropped; callers learn only completion or error.
        io.reactivex.Maybe<Device> patchDevice2 = dependencies2.deviceRepository.patchDevice(str2, patch);
        return patchDevice2.ignoreElement();
    }

    public DeviceProvisionFunction(ProvisionDependencies dependencies2, String str, DeviceType deviceType2, Contact contact2, String str2) {
        this.dependencies = dependencies2;
        this.deviceName = str;
        this.deviceType = deviceType2;
        this.contact = contact2;
        this.accountId = str2;
    }
}

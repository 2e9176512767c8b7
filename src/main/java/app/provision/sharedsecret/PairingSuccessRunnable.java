/*
 * Fills in the pairing success screen, combining the device record that the activity's device
 * service returns for the stored id with provisioning properties passed in the launching intent.
 * It sets the title and description, reports a screen view, loads the result and device images and
 * wires the done button. If the device, the properties or their success section is missing,
 * nothing on the screen changes and the done button gets no listener.
 */
package app.provision.sharedsecret;

import android.widget.TextView;

import app.resources.StringResources;
import app.family.devicetracking.AvatarHelper;
import app.helpers.Helpers;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;

public final class PairingSuccessRunnable implements io.reactivex.functions.Action {
    public final SharedSecretProvisionSuccessActivity activity;
    public final String deviceId;

    @Override
    public final void run() {
        SharedSecretProvisionSuccessActivity activity = this.activity;
        String deviceId = this.deviceId;
        Device device = activity.deviceService.getDevice(deviceId);
        // The properties are read under the key EXTRA_DEVICE_PROVISION_OBJECT; without them the
        // whole block below is skipped.
        DeviceProvisionProperties deviceProvisionProperties = (DeviceProvisionProperties) activity.getIntent().getExtras().getParcelable("EXTRA_DEVICE_PROVISION_OBJECT");
        if (device != null && deviceProvisionProperties != null && deviceProvisionProperties.getSuccess() != null) {
            // Custom top text is shown after the bold device name; otherwise the default title is used
            if (deviceProvisionProperties.getSuccess().getTopText() == null || deviceProvisionProperties.getSuccess().getTopText().isEmpty()) {
                activity.binding.titleTextView.setText(DeviceUtils.fromHtml(activity.getString(StringResources.shared_secret_provision_pairing_success_title, new Object[]{device.getName()})));
            } else {
                // For device name Max and top text "is now paired" the custom string is
                // "<b>Max</b> is now paired"; the default title is also built and passed along
                // with the title text view.
                b.l.e.x.h.a1(DeviceUtils.fromHtml(Helpers.newBuilder("<b>").append(device.getName()).append("</b> ").append(deviceProvisionProperties.getSuccess().getTopText()).toString()), DeviceUtils.fromHtml(activity.getString(StringResources.shared_secret_provision_pairing_success_title, new Object[]{device.getName()})), activity.binding.titleTextView);
            }
            String bottomText = deviceProvisionProperties.getSuccess().getBottomText();
            String string = activity.getString(StringResources.shared_secret_provision_pairing_success_description);
            TextView textView = activity.binding.descriptionTextView;
            // Null or empty bottom text falls back to the default description string.
            if (bottomText == null || bottomText.isEmpty()) {
                textView.setText(string);
            } else {
                textView.setText(bottomText);
            }
            DeviceType deviceType = (DeviceType) activity.getIntent().getExtras().getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE");
            // Wearables are tracked as WearablePairedSuccessPgView and any other type, including a
            // missing one, as TrackerPairedSuccessPgView; the id sent is the activity's own
            // deviceId field.
            activity.analytics.trackScreen(activity, deviceType == DeviceType.Wearable ? "WearablePairedSuccessPgView" : "TrackerPairedSuccessPgView", activity.deviceId);
            b.l.e.x.h.Z0(activity.requestManager, deviceType, deviceProvisionProperties.getImageUrls().getResultImageUrl(), activity.binding.resultImage);
            AvatarHelper.loadAvatarFromUrl(activity.requestManager, activity.binding.deviceImage, device.getImageUrl());
            activity.binding.doneButton.setOnClickListener(new MainNavigationClickListener(activity));
        }
    }

    public PairingSuccessRunnable(SharedSecretProvisionSuccessActivity activity, String str) {
        this.activity = activity;
        this.deviceId = str;
    }
}

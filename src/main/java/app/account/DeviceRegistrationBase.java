/*
 * Handles a loaded device record: a device still PENDING_REGISTRATION goes to the registration
 * screen in a fresh task, otherwise a register job is enqueued with the device name to update its
 * settings.
 */
package app.account;

import android.content.Intent;

import activitybase.BaseActivity;
import app.family.devices.DeviceRepository;
import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceStatus;
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService;

public abstract class DeviceRegistrationBase extends BaseActivity {
    public void onDeviceLoaded(DeviceRepository deviceRepository) {
        Device device = deviceRepository.get();
        if (DeviceStatus.PENDING_REGISTRATION == device.getStatus()) {
            timber.log.Timber.tag(this.logTag).i("Device is already created but is PENDING_REGISTRATION. Register device.");
            setProgressVisible(false, null);
            // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so
            // back cannot return here.
            startActivityWithOptions(RegisterDeviceActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, -1);
            finish();
            return;
        }
        timber.log.Timber.tag(this.logTag).i("Device is registered. Update devices settings.");
        int jobId = RegisterJobIntentService.jobId;
        RegisterJobIntentService.enqueueRegister(this, device.getName(), null);
    }
}

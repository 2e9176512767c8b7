/*
 * Wraps DeviceRepository for the reminder screens. getReminders2 returns a device's reminder map,
 * or null for an unknown device, and updateDevice sends a JSON patch built by comparing the given
 * device with the stored one.
 */
package app.reminders.ui;

import app.family.devices.DeviceRepository;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Reminder;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import java.util.Map;

public class ReminderStore {

  public DeviceRepository repository;

  public ReminderStore(DeviceRepository repository) {
    this.repository = repository;
  }

  public Map<String, Reminder> getReminders2(String deviceUdid) {
    Device device = repository.findDeviceByUdid(deviceUdid);
    if (device == null) {
      return null;
    }
    return device.getData(SingleDeviceData.class).getReminders();
  }

  /**
   * Outcomes of a reminder check: a date already passed, a last-day-of-month case, or success.
   */
  public enum ReminderValidation {
    DATE_PASSED,
    REMINDER_LAST_DAY_OF_MONTH,
    VALIDATION_OK;
  }

  /**
   * Builds a patch between {@code newDevice} and the stored device and passes it to the repository.
   */
  public io.reactivex.Completable updateDevice(String deviceUdid, Device newDevice) {
    DeviceRepository repository = this.repository;
    // The patch is computed against the repository's current copy of the device before the request
    // is made.
    io.reactivex.Maybe patchResult = repository.patchDevice(deviceUdid,
            DeviceUtils.buildJsonPatch(newDevice, repository.findDeviceByUdid(deviceUdid), false));
    // Turns the Maybe into a Completable that drops any emitted value and completes on success or
    // empty, and passes errors on to the subscriber.
    return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(patchResult);
  }

}

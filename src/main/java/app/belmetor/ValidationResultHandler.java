/*
 * Acts on the result that SaveMenuClickListener emits. On OK it hides the keyboard and builds a
 * PresetMessage from the trimmed input. It then adds that message to the device's preset map and
 * patches the device through the repository, mapping the response to a list for
 * PresetSavedHandler; failures go to PresetSaveErrorHandler. EMPTY_MESSAGE and LIMIT_REACHED show
 * their error strings instead.
 */
package app.belmetor;

import app.family.devices.DeviceRepository;
import app.util.DateFormatter;
import app.helpers.Helpers;
import app.resources.StringResources;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.PresetMessage;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import j$.util.DesugarTimeZone;

import java.util.Calendar;

public final class ValidationResultHandler implements io.reactivex.functions.Consumer {
    public final BelmeTorFragment fragment;

    @Override
    public final void accept(Object o) {
        BelmeTorFragment fragment = this.fragment;
        PresetMessageStore.ValidationResult validationResult = (PresetMessageStore.ValidationResult) o;
        if (validationResult == PresetMessageStore.ValidationResult.VALIDATION_OK) {
            DateFormatter.hideKeyboard(fragment.getActivity());
            fragment.binding.inputField.clearFocus();
            io.reactivex.disposables.CompositeDisposable compositeDisposable = fragment.disposables;
            PresetMessageStore presetMessageStore = fragment.store;
            String deviceUdid = fragment.deviceUdid;
            // The stored text is trimmed, whereas validation only checked that the trimmed text
            // was non-empty, so leading and trailing spaces never reach the message.
            String textTrimmed = Helpers.getTextTrimmed(fragment.binding.inputField);
            Device device = presetMessageStore.deviceRepository.findDeviceByUdid(deviceUdid);
            // The message id is the current UTC time in milliseconds
            PresetMessage presetMessage = new PresetMessage(String.valueOf(Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC")).getTimeInMillis()), textTrimmed);
            // The map is keyed by the millisecond id, so two messages created in the same
            // millisecond would share a key and the later one would replace the earlier.
            device.getData(SingleDeviceData.class).getBelmeTor().put(presetMessage.getId(), presetMessage);
            DeviceRepository deviceRepository = presetMessageStore.deviceRepository;
            compositeDisposable.add(deviceRepository.patchDevice(deviceUdid, DeviceUtils.createJsonPatch(device, deviceRepository.findDeviceByUdid(deviceUdid))).map(DevicePresetMessageListMapper.INSTANCE).observeOn(fragment.schedulers.ioDispatcher()).subscribeOn(fragment.schedulers.defaultDispatcher()).subscribe(new PresetSavedHandler(fragment), new PresetSaveErrorHandler(fragment)));
            // Progress is shown once the patch is subscribed; onMessagesPatched or
            // PresetSaveErrorHandler hides it when the patch finishes.
            fragment.setProgressVisible(true);
        } else if (validationResult == PresetMessageStore.ValidationResult.EMPTY_MESSAGE) {
            fragment.findItemByName(fragment.getResources().getString(StringResources.preset_messages_empty_message_error));
        } else if (validationResult == PresetMessageStore.ValidationResult.LIMIT_REACHED) {
            fragment.findItemByName(fragment.getResources().getString(StringResources.preset_messages_limit_error));
        }
    }

    public ValidationResultHandler(BelmeTorFragment belmeTorFragment) {
        this.fragment = belmeTorFragment;
    }
}

/*
 * Removes one preset message from a device when its row is tapped, unless it is the only one left.
 * The message id is deleted from the device's BelmeTor data, and a JSON patch is built and sent
 * through patchDevice on the io scheduler. The mapped result goes to PresetRemovedHandler on the
 * ui scheduler, and failures go to PresetSaveErrorHandler.
 */
package app.ui.lists;

import android.view.View;

import app.family.devices.DeviceRepository;

import app.belmetor.DeviceBelmeTorMapper;
import app.belmetor.PresetMessageStore;
import app.belmetor.BelmeTorFragment;
import app.belmetor.PresetRemovedHandler;
import app.belmetor.PresetSaveErrorHandler;

import app.resources.StringResources;

import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.PresetMessage;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

public final class PresetMessageClickListener implements View.OnClickListener {
  public final BelmeTorAdapter.PresetMessageViewHolder holder;
  public final PresetMessage message;

  public PresetMessageClickListener(BelmeTorAdapter.PresetMessageViewHolder holder,
                             PresetMessage message) {
    this.holder = holder;
    this.message = message;
  }

  @Override
  public final void onClick(View view) {
    BelmeTorAdapter.PresetMessageViewHolder viewHolder = holder;
    PresetMessage presetMessage = message;
    // The adapter's listener must be a BelmeTorFragment for this cast.
    BelmeTorFragment fragment = (BelmeTorFragment) viewHolder.adapter.listener;
    // With one row or none left, nothing is removed; the last-preset error string is passed to
    // findItemByName instead.
    if (fragment.adapter.getItemCount() > 1) {
      // Progress is shown before the request starts.
      fragment.setProgressVisible(true);
      PresetMessageStore store = fragment.store;
      String deviceUdid = fragment.deviceUdid;
      String messageId = presetMessage.getId();
      Device device = store.deviceRepository.getDevice(deviceUdid);
      // This edits the data of the device object fetched just above, before the patch is built
      // from it.
      device.getData(SingleDeviceData.class).getBelmeTor().remove(messageId);
      DeviceRepository repository = store.deviceRepository;
      // The edited device is diffed against the repository's device for this id, and the patch sent.
      fragment.disposables.add(repository.patchDevice(deviceUdid, DeviceUtils.buildJsonPatch(device, repository.getDevice(deviceUdid), false))
        .map(DeviceBelmeTorMapper.INSTANCE)
        .observeOn(fragment.schedulers.ui())
        .subscribeOn(fragment.schedulers.io())
        .subscribe(new PresetRemovedHandler(fragment), new PresetSaveErrorHandler(fragment)));
    } else {
      // The message text comes from the fragment's resources, so the fragment must be attached.
      fragment.findItemByName(fragment.getResources().getString(StringResources.preset_messages_last_preset_message_error));
    }
  }
}

package app.belmetor;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

import com.dallenia.safepath.family.core.data.model.PresetMessage;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.util.List;

import u2.d.f0.e.b.b0;
import u2.d.f0.e.b.z;

/**
 * Handles toolbar clicks. Only the save item starts validation, and every click returns false, so
 * the event is never reported as consumed.
 */
public final class SaveMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final BelmeTorFragment fragment;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        BelmeTorFragment fragment = this.fragment;
        if (menuItem.getItemId() == ViewIds.menu_save) {
            io.reactivex.disposables.CompositeDisposable compositeDisposable = fragment.disposables;
            PresetMessageStore presetMessageStore = fragment.store;
            String deviceUdid = fragment.deviceUdid;
            String text = fragment.binding.inputField.getText().toString();
            PresetMessageStore.ValidationResult validationOk = PresetMessageStore.ValidationResult.VALIDATION_OK;
            List<PresetMessage> belmeTor = presetMessageStore.getBelmeTor(deviceUdid);
            u2.d.h validation;
            // Whitespace-only text counts as empty and is rejected before the count check. A null
            // list means no device was found, and that case is not submitted.
            if (text.trim().isEmpty()) {
                validation = new b0<>(PresetMessageStore.ValidationResult.EMPTY_MESSAGE);
            } else if (belmeTor == null) {
                return false;
            } else if (belmeTor.size() == ((WearableSubDevice) presetMessageStore.deviceRepository.findDeviceByUdid(deviceUdid).getData(SingleDeviceData.class).getDevice()).getMaxNumberOfBelmeTor()) {
                validation = new b0<>(PresetMessageStore.ValidationResult.LIMIT_REACHED);
            } else {
                validation = new b0<>(validationOk);
            }
            // The subscription is held in the fragment's disposables, which are disposed in
            // onDestroyView.
            compositeDisposable.add(validation.y(fragment.schedulers.ioDispatcher()).G(fragment.schedulers.defaultDispatcher()).D(new ValidationResultHandler(fragment), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, z.INSTANCE));
        }
        return false;
    }

    public SaveMenuClickListener(BelmeTorFragment belmeTorFragment) {
        this.fragment = belmeTorFragment;
    }
}

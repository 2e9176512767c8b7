/*
 * Handles toolbar menu clicks and reacts only to the save item. It classifies the input text as
 * empty, at the device's message limit, or OK, and wraps that result in a single-value Flowable.
 * ValidationResultHandler is then subscribed to that Flowable through the fragment's disposables.
 * Every path returns false.
 */
package app.belmetor;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.ViewIds;

import com.dallenia.safepath.family.core.data.model.PresetMessage;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.util.List;

import io.reactivex.internal.operators.flowable.FlowableJust;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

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
            // A null list means the repository has no device for deviceUdid; that case returns
            // before anything is subscribed.
            List<PresetMessage> belmeTor = presetMessageStore.getBelmeTor(deviceUdid);
            io.reactivex.Flowable validation;
            // Whitespace-only text counts as empty and is rejected before the count check. A null
            // list means no device was found, and that case is not submitted.
            if (text.trim().isEmpty()) {
                validation = new FlowableJust<>(PresetMessageStore.ValidationResult.EMPTY_MESSAGE);
            } else if (belmeTor == null) {
                return false;
            } else if (belmeTor.size() == ((WearableSubDevice) presetMessageStore.deviceRepository.findDeviceByUdid(deviceUdid).getData(SingleDeviceData.class).getDevice()).getMaxNumberOfBelmeTor()) {
                validation = new FlowableJust<>(PresetMessageStore.ValidationResult.LIMIT_REACHED);
            } else {
                validation = new FlowableJust<>(validationOk);
            }
            // The subscription is added to the fragment's disposables so that onDestroyView
            // cancels it; RequestMax requests the single emitted value without a bound.
            compositeDisposable.add(validation.observeOn(fragment.schedulers.ioDispatcher()).subscribeOn(fragment.schedulers.defaultDispatcher()).subscribe(new ValidationResultHandler(fragment), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE));
        }
        return false;
    }

    public SaveMenuClickListener(BelmeTorFragment belmeTorFragment) {
        this.fragment = belmeTorFragment;
    }
}

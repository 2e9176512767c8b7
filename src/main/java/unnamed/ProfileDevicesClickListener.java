/*
 * Acts on one device chosen from a profile's device list, with $this cast to
 * ProfileDevicesActivity and device cast to Device. Every branch first dismisses the activity's
 * open dialog, if there is one. Ids 0 and 1 both call openInviteForDevice and differ only in the
 * boolean passed, false or true. Id 2 builds an RxJava chain that deletes the device and keeps its
 * subscription in the activity's CompositeDisposable.
 */
package unnamed;

import android.view.View;

import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity;
import com.dallenia.safepath.family.core.data.model.Device;

import app.family.devices.DeviceRepository;
import app.family.profile.device.DeviceRemovedAction;
import app.family.profile.device.FunctionConsumerAdapter;
import app.family.profile.device.FunctionRunnable;
import app.family.profile.device.LogThrowableFunction;
import app.ui.util.DispatcherProvider;

import io.reactivex.disposables.CompositeDisposable;

// Buttons of the device options dialog; the id picks the button, the dialog is dismissed first.
public final class ProfileDevicesClickListener implements View.OnClickListener {
    /**
     * Only 0 to 2 are handled; other values throw NullPointerException.
     */
    public final int $id;
    public final Object $this;
    /**
     * Device the options dialog was opened for, held as Object and cast in each branch.
     */
    public final Object device;

    public ProfileDevicesClickListener(int id, Object $this, Object device) {
        this.$id = id;
        this.$this = $this;
        this.device = device;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        switch (id) {
            case 0:
                androidx.appcompat.app.AppCompatDialog dialog = ((ProfileDevicesActivity)this.$this).dialog;
                if (dialog != null) {
                    // Dismissing before the invite opens keeps the options dialog from staying on
                    // screen; a null dialog is simply skipped.
                    dialog.dismiss();
                }
                ProfileDevicesActivity.openInviteForDevice((ProfileDevicesActivity)this.$this, (Device)this.device, false);
                return;
            case 1:
                androidx.appcompat.app.AppCompatDialog dialog2 = ((ProfileDevicesActivity)this.$this).dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                ProfileDevicesActivity.openInviteForDevice((ProfileDevicesActivity)this.$this, (Device)this.device, true);
                return;
            case 2:
                androidx.appcompat.app.AppCompatDialog dialog3 = ((ProfileDevicesActivity)this.$this).dialog;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                ProfileDevicesActivity settings_a4 = (ProfileDevicesActivity)this.$this;
                Device settings_device = (Device)this.device;
                // The deletion's subscription goes into this container, so disposing the
                // activity's disposables cancels a deletion still in progress.
                CompositeDisposable disposables2 = settings_a4.disposables;
                DeviceRepository service = settings_a4.deviceService;
                if (service != null) {
                    // deleteDevice is called with false as its second argument; the Completable
                    // does no work until it is subscribed below.
                    io.reactivex.Completable single2 = service.deleteDevice(settings_device, false);
                    DispatcherProvider scheduler2 = settings_a4.schedulerProvider;
                    if (scheduler2 != null) {
                        // Work is subscribed on the default dispatcher, and the completion and
                        // error callbacks are observed on the scheduler from ioDispatcher.
                        io.reactivex.Completable single3 = single2.subscribeOn(scheduler2.defaultDispatcher());
                        DispatcherProvider scheduler3 = settings_a4.schedulerProvider;
                        if (scheduler3 != null) {
                            io.reactivex.Completable single4 = single3.observeOn(scheduler3.ioDispatcher());
                            DeviceRemovedAction removedAction = new DeviceRemovedAction(settings_a4);
                            // On completion, DeviceRemovedAction runs with the activity, wrapped
                            // by FunctionRunnable; errors go to LogThrowableFunction.INSTANCE
                            // through FunctionConsumerAdapter.
                            FunctionRunnable onComplete = new FunctionRunnable(removedAction);
                            LogThrowableFunction logError = LogThrowableFunction.INSTANCE;
                            disposables2.add(single4.subscribe(onComplete, new FunctionConsumerAdapter(logError)));
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("schedulerProvider");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("schedulerProvider");
                    throw null;
                }
                // An unset deviceService throws here, after the dialog has already been dismissed.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceService");
                throw null;
            default:
                throw null;
        }
    }
}

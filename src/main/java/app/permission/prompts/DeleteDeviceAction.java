/*
 * Starts deleting one device when its d method is invoked with a dialog, and wires the outcome to
 * three sibling handlers: DeleteDeviceAcceptAction on subscription, DeleteDeviceCompleteAction on
 * success and DeleteDeviceErrorHandler on failure.
 */
package app.permission.prompts;

import com.dallenia.safepath.family.core.data.model.Device;

public final class DeleteDeviceAction implements x2.o.b.l
{
    public final BatteryDialogFactory presenter;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final Device device;
    public final BatteryDialogFactory.DialogListener callback;

    public DeleteDeviceAction(final BatteryDialogFactory presenter,
                              final io.reactivex.disposables.CompositeDisposable disposables,
                              final Device device,
                              final BatteryDialogFactory.DialogListener callback)
    {
        this.presenter = presenter;
        this.disposables = disposables;
        this.device = device;
        this.callback = callback;
    }

    @Override
    public final Object d(final Object dialog)
    {
        // The request runs on the io scheduler and its results arrive on the ui scheduler, which
        // is where the handlers show their toasts. Adding the subscription to the shared
        // CompositeDisposable lets its owner cancel it.
        disposables.add(presenter.deviceRepository.deleteDevice(device, false)
                .subscribeOn(presenter.dispatcherProvider.io())
                .observeOn(presenter.dispatcherProvider.ui())
                .doOnSubscribe(new DeleteDeviceAcceptAction(presenter, callback))
                .subscribe(new DeleteDeviceCompleteAction(presenter, callback, device), new DeleteDeviceErrorHandler(presenter, callback)));
        return null;
    }
}

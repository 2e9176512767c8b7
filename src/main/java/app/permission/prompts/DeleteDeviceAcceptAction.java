/*
 * Serves as the doOnSubscribe hook of the deletion stream built in DeleteDeviceAction, so the
 * listener's onConfirm fires when the delete request is subscribed, before any result arrives. A
 * null listener makes it do nothing.
 */
package app.permission.prompts;

public final class DeleteDeviceAcceptAction implements io.reactivex.functions.Consumer
{
    public final BatteryDialogFactory presenter;
    public final BatteryDialogFactory.DialogListener callback;

    public DeleteDeviceAcceptAction(final BatteryDialogFactory presenter,
                                    final BatteryDialogFactory.DialogListener callback)
    {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void accept(final Object disposable)
    {
        if (callback != null)
        {
            callback.onConfirm();
        }
    }
}

/*
 * Handles a failed device deletion by calling the listener's onShown, not the onDismissed used on
 * success, and then showing a long error toast. The throwable is not inspected, so every failure
 * gets the same message.
 */
package app.permission.prompts;

import android.widget.Toast;

import app.resources.StringResources;

public final class DeleteDeviceErrorHandler implements io.reactivex.functions.Consumer
{
    public final BatteryDialogFactory presenter;
    public final BatteryDialogFactory.DialogListener callback;

    public DeleteDeviceErrorHandler(final BatteryDialogFactory presenter,
                                    final BatteryDialogFactory.DialogListener callback)
    {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void accept(final Object throwable)
    {
        if (callback != null)
        {
            callback.onShown();
        }
        Toast.makeText(presenter.context, StringResources.error_deleting_device, Toast.LENGTH_LONG).show();
    }
}

/*
 * Third link of the prompt chain: creates the XiaomiPermissionFlow once, with CleanUpCallback as
 * its completion, and runs it. The stored flow is reused until CleanUpCallback clears it.
 */
package app.permission.prompts;

public final class DevicesLoadCallback implements PermissionDialogFlow.CompletionListener
{
    public final BatteryOptimizationPresenter owner;

    public DevicesLoadCallback(final BatteryOptimizationPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onComplete()
    {
        if (owner.xiaomiPrompt == null)
        {
            owner.xiaomiPrompt = new XiaomiPermissionFlow(owner.activity, new CleanUpCallback(owner));
        }

        owner.xiaomiPrompt.run();
    }
}

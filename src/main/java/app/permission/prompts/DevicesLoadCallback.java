package app.permission.prompts;

public final class DevicesLoadCallback implements PermissionDialogFlow.Listener
{
    public final BatteryOptimizationPresenter owner;

    public DevicesLoadCallback(final BatteryOptimizationPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFinished()
    {
        // Built once and reused. CleanUpCallback clears it when the chain ends.
        if (owner.xiaomiPrompt == null)
        {
            owner.xiaomiPrompt = new XiaomiPermissionFlow(owner.context, new CleanUpCallback(owner));
        }

        owner.xiaomiPrompt.run();
    }
}

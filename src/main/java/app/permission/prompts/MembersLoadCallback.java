/*
 * Second link of the prompt chain: creates the HuaweiRunningAppsPrompt once, chained to
 * DevicesLoadCallback, and runs it. The stored prompt is reused until CleanUpCallback clears it.
 */
package app.permission.prompts;

public final class MembersLoadCallback implements PermissionDialogFlow.CompletionListener
{
    public final BatteryOptimizationPresenter owner;

    public MembersLoadCallback(final BatteryOptimizationPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onComplete()
    {
        if (owner.huaweiPrompt == null)
        {
            owner.huaweiPrompt = new HuaweiRunningAppsPrompt(owner.activity, new DevicesLoadCallback(owner));
        }

        owner.huaweiPrompt.run();
    }
}

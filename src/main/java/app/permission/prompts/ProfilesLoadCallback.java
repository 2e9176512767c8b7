/*
 * First link of the prompt chain: creates the MobileDataPrompt once, chained to
 * MembersLoadCallback, and runs it. The chain continues through the Huawei, Xiaomi and clean-up
 * steps.
 */
package app.permission.prompts;

public final class ProfilesLoadCallback implements PermissionDialogFlow.CompletionListener
{
    public final BatteryOptimizationPresenter owner;

    public ProfilesLoadCallback(final BatteryOptimizationPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onComplete()
    {
        if (owner.mobileDataPrompt == null)
        {
            owner.mobileDataPrompt = new MobileDataPrompt(owner.activity, new MembersLoadCallback(owner));
        }

        owner.mobileDataPrompt.run();
    }
}

/*
 * Last step of the BatteryOptimizationPresenter prompt chain: it drops all four prompt references
 * so the load callbacks rebuild them on the next run, then notifies the dismiss callback if one is
 * set.
 */
package app.permission.prompts;

public final class CleanUpCallback implements PermissionDialogFlow.CompletionListener
{
    public final BatteryOptimizationPresenter owner;

    public CleanUpCallback(final BatteryOptimizationPresenter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onComplete()
    {
        timber.log.Timber.d("CleanUp");
        owner.locationPrompt = null;
        owner.mobileDataPrompt = null;
        owner.huaweiPrompt = null;
        owner.xiaomiPrompt = null;
        if (owner.dismissCallback != null)
        {
            owner.dismissCallback.onDismissed();
        }
    }
}

package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import io.reactivex.functions.Action;

public final class AddSafeZoneCompleteAction implements Action
{
    public final SafeZoneManagementActivity activity;

    public AddSafeZoneCompleteAction(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Progress is hidden first; the same event name goes to analytics and the review manager,
        // then the screen navigates back.
        activity.setProgressVisible(false, null);
        activity.analyticsTracker.logEvent("SafezoneAddSuccess");
        activity.eventTracker.sendEvent(activity, "SafezoneAddSuccess");
        activity.navigateBack();
    }
}

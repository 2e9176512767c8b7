package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import u2.d.e0.a;

public final class EditSafeZoneCompleteAction implements a
{
    public final SafeZoneManagementActivity activity;

    public EditSafeZoneCompleteAction(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.setProgressVisible(false, null);
        activity.analyticsTracker.logEvent("SafezoneEditSuccess");
        activity.navigateBack();
    }
}

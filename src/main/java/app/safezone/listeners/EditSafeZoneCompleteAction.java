/*
 * Completion handler for saving edits to an existing safe zone: it hides progress, logs
 * SafezoneEditSuccess to analytics and navigates back, but unlike the add path sends no
 * eventTracker event.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import io.reactivex.functions.Action;

public final class EditSafeZoneCompleteAction implements Action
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

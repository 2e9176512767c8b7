/*
 * Failure callback of a location task: the exception is passed to resolveApiException, reached
 * through an upcast to BaseActivity, which receives the error for handling.
 */
package app.safezone.listeners;

import activitybase.BaseActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import b.l.a.b.n.d;

public final class LocationFailureListener implements d
{
    public final SafeZoneManagementActivity activity;

    public LocationFailureListener(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception)
    {
        BaseActivity base = activity;
        base.resolveApiException(exception);
    }
}

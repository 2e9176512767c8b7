/*
 * Success callback of a location task whose result is cast to k; reaching success is the trigger
 * for the activity's observeLocation, the counterpart of LocationFailureListener.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import b.l.a.b.i.k;
import b.l.a.b.n.e;

public final class LocationSuccessListener implements e
{
    public final SafeZoneManagementActivity activity;

    public LocationSuccessListener(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o)
    {
        k response = (k) o;
        activity.observeLocation();
    }
}

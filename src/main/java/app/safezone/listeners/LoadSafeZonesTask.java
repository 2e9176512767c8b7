/*
 * Runnable that asks the safe zones screen to reload its list through loadSafeZones, so the load
 * can be handed to anything that runs a Runnable.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

public final class LoadSafeZonesTask implements Runnable
{
    public final SafeZonesActivity activity;

    public LoadSafeZonesTask(SafeZonesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.loadSafeZones();
    }
}

/*
 * Callback used as a dialog button action that finishes the SafeZoneManagementActivity it holds;
 * its argument is ignored and it returns null.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class FinishActivityFunction implements x2.o.b.l {
    public final SafeZoneManagementActivity activity;

    public FinishActivityFunction(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object o) {
        activity.finish();
        return null;
    }
}

package app.safezone.listeners;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ExitDialogBuilder implements x2.o.b.l {
    public final SafeZoneManagementActivity activity;

    public ExitDialogBuilder(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object o) {
        // The argument must be a b.a.a.d, or the cast throws.
        b.a.a.d dialog = (b.a.a.d) o;
        dialog.m(StringResources.create_off_time_back_title, null);
        dialog.f(StringResources.create_off_time_back_message, null, null);
        // Yes runs ReloadSafeZonesFunction and No runs FinishActivityFunction. Both are bound to
        // this activity.
        dialog.h(StringResources.yes, null, new ReloadSafeZonesFunction(activity));
        dialog.j(StringResources.no, null, new FinishActivityFunction(activity));
        return dialog;
    }
}

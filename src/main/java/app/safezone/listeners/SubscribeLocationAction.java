package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import x2.o.b.a;

public final class SubscribeLocationAction implements a
{
    public final SafeZoneManagementActivity activity;

    public SubscribeLocationAction(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Object a()
    {
        u2.d.c0.b_2 disposables = activity.disposables;
        SafeZoneLocationController presenter = activity.presenter;
        disposables.b(presenter.permissions.requestLocationPermissions(presenter.rxPermissions.get()).y(new LocationPermissionResultConsumer(activity), LogErrorConsumer.INSTANCE));
        return kotlin.Unit.INSTANCE;
    }
}

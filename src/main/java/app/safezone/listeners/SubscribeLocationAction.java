/*
 * Kotlin-callable action that requests location permissions through the presenter, using the value
 * from rxPermissions.get(), and returns Unit.
 */
package app.safezone.listeners;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import kotlin.jvm.functions.Function0;

public final class SubscribeLocationAction implements Function0
{
    public final SafeZoneManagementActivity activity;

    public SubscribeLocationAction(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        io.reactivex.disposables.CompositeDisposable disposables = activity.disposables;
        SafeZoneLocationController presenter = activity.presenter;
        // The permission result goes to LocationPermissionResultConsumer and errors go to
        // LogErrorConsumer; the subscription joins the activity's CompositeDisposable, so it is
        // disposed along with that container.
        disposables.add(presenter.permissions.requestLocationPermissions(presenter.rxPermissions.get()).subscribe(new LocationPermissionResultConsumer(activity), LogErrorConsumer.INSTANCE));
        return kotlin.Unit.INSTANCE;
    }
}

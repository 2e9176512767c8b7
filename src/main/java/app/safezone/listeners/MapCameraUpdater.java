package app.safezone.listeners;

import android.content.Context;
import android.location.Location;

import app.location.LocationStore;
import app.map.annotation.AnnotationManager;
import app.map.api.LatLng2;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.location.LocationServices;
import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class MapCameraUpdater implements AnnotationManager.UpdateCallback
{
    public final SafeZoneManagementActivity activity;

    public MapCameraUpdater(SafeZoneManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onUpdateFinished()
    {
        // Priority: a saved zone with a location is drawn; else the current location if wanted;
        // else the stored preference coordinates.
        SafeZone safeZone = activity.viewModel.safeZone;
        if (safeZone != null && safeZone.getLocation() != null) {
            Location location = safeZone.getLocation();
            LatLng2 center = activity.mapProvider.newLatLng(location.getLatitude(), location.getLongitude());
            // Radius is truncated to int for drawing; the same center becomes the selected
            // location.
            activity.drawSafeZone(center, (int) safeZone.getRadius(), true);
            activity.viewModel.selectedLocation.d(center);
        } else if (activity.viewModel.shouldUseCurrentLocation()) {
            LocationStore locationStore = activity.locationStore;
            LastLocationListener listener = new LastLocationListener(activity);
            // Without foreground location permission this branch does nothing: camera and selected
            // location stay unchanged.
            if (locationStore.permissionRepository.getPermissionState().isForegroundLocationGranted()) {
                // last known location, delivered on the main thread while the activity is started
                Context context = locationStore.context;
                b.l.a.b.e.k.a.g<b.l.a.b.h.h.v> locationApi = LocationServices.a;
                b.l.a.b.n.d0 task = (b.l.a.b.n.d0) new b.l.a.b.i.c(context).e();
                Executor executor = b.l.a.b.n.i.a;
                int initTrigger = b.l.a.b.n.e0.a;
                b.l.a.b.n.w completionListener = new b.l.a.b.n.w<>(executor, listener);
                task.b_4.b(completionListener);
                b.l.a.b.e.k.i.i fragment = LifecycleCallback.c(new b.l.a.b.e.k.i.h(activity));
                b.l.a.b.n.d0.a stopCallback = fragment.j("TaskOnStopCallback", b.l.a.b.n.d0.a.class);
                // Reuses a stop callback already registered under this tag and creates one only
                // when none exists.
                if (stopCallback == null) {
                    stopCallback = new b.l.a.b.n.d0.a(fragment);
                }
                synchronized (stopCallback.b) {
                    // Held through a WeakReference, so this registration alone does not keep the
                    // listener reachable.
                    stopCallback.b.add(new WeakReference(completionListener));
                }
                task.u();
            }
        } else {
            // Fallback: camera moves to stored preference coordinates, which also become the
            // selected location.
            LatLng2 center = activity.mapProvider.newLatLng(activity.viewModel.locationPreferences.getLatitude(), activity.viewModel.locationPreferences.getLongitude());
            activity.moveCamera(center);
            activity.viewModel.selectedLocation.d(center);
        }
    }
}

package app.safezone.listeners;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

/**
 * Given to requestPermission as the refusal callback. Shows the denied-feature message and returns
 * x2.h.a.
 */
public final class PermissionDeniedAction implements x2.o.b.a<x2.h> {
    public final SafeZoneManagementActivity activity;

    public PermissionDeniedAction(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final x2.h a() {
        activity.findById(activity.getString(StringResources.location_permission_feature_denied));
        return x2.h.a;
    }
}

package app.safezone.listeners;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

/**
 * Given to requestPermission as the refusal callback. Shows the denied-feature message and returns
 * Unit.INSTANCE.
 */
public final class PermissionDeniedAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final SafeZoneManagementActivity activity;

    public PermissionDeniedAction(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke() {
        activity.findById(activity.getString(StringResources.location_permission_feature_denied));
        return kotlin.Unit.INSTANCE;
    }
}

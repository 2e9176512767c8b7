/*
 * Recentres the check-in map once the annotation manager finishes placing the newest fix. It
 * animates to a zoom normalised from 16.5, with 500 as the second argument, so the camera moves
 * only after the marker is in place.
 */
package app.checkin.listeners;

import app.map.annotation.AnnotationManager;

import com.dallenia.safepath.family.core.activity.checkin.CheckInActivity;

public final class MapCenterAction implements AnnotationManager.UpdateCallback {
    public final CheckInActivity activity;

    public MapCenterAction(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdateFinished() {
        CheckInActivity checkInActivity = this.activity;
        checkInActivity.mapController.animateToCenter(checkInActivity.mapFragmentFactory.getNormalizedZoom(16.5F), 500);
    }
}

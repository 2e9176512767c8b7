/*
 * Moves a trip annotation's marker to each value produced by a LatLng2 animator.
 */
package app.map.annotation;

import android.animation.ValueAnimator;

import app.map.api.LatLng2;

public final class TripPositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TripAnnotation annotation;

    public TripPositionUpdateListener(TripAnnotation tripAnnotation) {
        this.annotation = tripAnnotation;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        TripAnnotation tripAnnotation = this.annotation;
        LatLng2 animatedValue = (LatLng2) it.getAnimatedValue();
        // The annotation's marker must already exist, and the animated value must be a LatLng2.
        tripAnnotation.marker.updatePosition(animatedValue);
    }
}

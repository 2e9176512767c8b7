package app.map.annotation;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import app.map.api.LatLng2;

/**
 * Listener to enable changing values of the annotation.
 */
public final class AnimationPositionListener implements ValueAnimator.AnimatorUpdateListener {
    public final LocationMarkerAnnotation marker;

    public AnimationPositionListener(@NonNull final LocationMarkerAnnotation marker) {
        this.marker = marker;
    }

    @Override
    public void onAnimationUpdate(@NonNull final ValueAnimator animator) {
        // Only the marker moves. Animated values must be LatLng2, as the evaluator produces.
        final LatLng2 currentPosition = (LatLng2) animator.getAnimatedValue();
        marker.marker.updatePosition(currentPosition);
    }

}

/*
 * Animator update hook that moves a sonar marker and its circle together to each interpolated
 * LatLng2, so the circle never lags behind the marker.
 */
package app.map.annotation;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import app.map.api.LatLng2;

/**
 * Listener to enable changing values of the annotation.
 */
public final class PositionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SonarMarker owner;

    public PositionAnimationListener(@NonNull final SonarMarker owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(@NonNull final ValueAnimator animator) {
        // The cast fails unless the animator produces LatLng2 values.
        final LatLng2 currentPosition = (LatLng2) animator.getAnimatedValue();
        owner.marker.updatePosition(currentPosition);
        owner.sonarCircle.update(currentPosition);
    }

}

/*
 * On each animator frame, passes the current sonar radius and alpha to the marker's sonar circle.
 */
package app.map.annotation;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * Listener to enable changing values of the annotation.
 */
public final class SonarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SonarMarker sonar;

    public SonarAnimationListener(@NonNull final SonarMarker sonar) {
        this.sonar = sonar;
    }

    @Override
    public void onAnimationUpdate(@NonNull final ValueAnimator animator) {
        // The animator must carry Float values under both property names, since getAnimatedValue
        // returns null for a name it does not hold.
        sonar.sonarCircle.animate((Float) animator.getAnimatedValue("SONAR_ANIMATOR_PROPERTY_RADIUS"), (Float) animator.getAnimatedValue("SONAR_ANIMATOR_PROPERTY_ALPHA"));
    }

}

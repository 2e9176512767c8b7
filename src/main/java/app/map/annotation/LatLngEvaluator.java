package app.map.annotation;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

import app.map.api.LatLng2;
import app.map.api.MapFactory;

/**
 * This evaluator can be used to perform type interpolation between {@link LatLng2} values.
 */
public final class LatLngEvaluator implements TypeEvaluator {
    @NonNull
    public final MapFactory map;

    public LatLngEvaluator(@NonNull final MapFactory map) {
        this.map = map;
    }

    @NonNull
    @Override
    public Object evaluate(final float fraction, @NonNull final Object startValue, @NonNull final Object endValue) {
        // Both values must be LatLng2; any other type throws ClassCastException.
        final LatLng2 startLatLng = (LatLng2) startValue;
        final LatLng2 endLatLng = (LatLng2) endValue;

        // Each axis is interpolated linearly: fraction 0 gives the start and 1 the end, so
        // latitudes 10 and 20 at 0.5 give 15.
        final double latitude = startLatLng.getLatitude() + ((endLatLng.getLatitude() - startLatLng.getLatitude()) * fraction);
        final double longitude = startLatLng.getLongitude() + ((endLatLng.getLongitude() - startLatLng.getLongitude()) * fraction);

        return map.newLatLng(latitude, longitude);
    }
}

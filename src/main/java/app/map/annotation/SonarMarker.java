/*
 * Base for point annotations drawn as a map marker with an optional pulsing sonar circle under it.
 * showSonar sets the icon, adds or refreshes the marker, and adds the circle once. updateSonar
 * starts or stops a looping radius-and-fade animation according to the subclass's shouldShowSonar.
 * animatePosition and startAnimation move the marker from lastPosition to the first point using
 * the shared evaluator. markerOptions and points are not set here and must be in place before
 * showSonar.
 */
package app.map.annotation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;

import app.R;
import app.family.devicetracking.RealTimeTracker;
import app.map.api.BitmapConsumer;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.map.api.MapFactory;
import app.map.api.Marker;
import app.map.api.MarkerOptions;
import app.map.api.Sonar;
import app.map.api.SonarOptions;
import app.ui.util.WearHelper;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.LocationData;

public abstract class SonarMarker<T> extends Annotation2<T> {
    public int animationDuration;
    /**
     * Start of the next position animation. It is also set to the current animated value when an
     * animation is stopped midway.
     */
    public LatLng2 lastPosition;
    public BitmapConsumer markerIcon;
    public Marker marker;
    public MarkerOptions markerOptions;
    public RealTimeTracker deviceStatusProvider;
    public Sonar sonarCircle;
    public SonarOptions sonarOptions;
    public ValueAnimator sonarAnimator;
    public ValueAnimator positionAnimator;
    public int sizeDp;

    public abstract boolean shouldShowSonar(Device device);

    public abstract void setIcon(BitmapConsumer bitmapConsumer, String str);

    public SonarMarker(Context context, b.g.a.j requestManager, MapFactory projection, MapApi mapController, RealTimeTracker deviceStatusProvider, int sizeDp, int animDuration) {
        super(context, requestManager, projection, mapController);
        // One bitmap holder per marker, filled by setIcon and reused on every icon refresh.
        this.markerIcon = projection.newMarkerBitmap(context);
        this.deviceStatusProvider = deviceStatusProvider;
        this.sizeDp = sizeDp;
        this.animationDuration = animDuration;
    }

    @Override
    public void remove() {
        if (this.marker != null) {
            this.marker.remove();
        }
        if (this.sonarCircle != null) {
            this.sonarCircle.remove();
            stopSonar();
        }
    }

    public void showSonar(String id) {
        setIcon(this.markerIcon, id);
        if (this.marker == null) {
            this.marker = this.mapController.addMarker(this.markerOptions);
        } else {
            this.marker.updateIcon(this.markerIcon);
        }
        // The radius is half of 2.5 times pxToDp(sizeDp); a value of 40 gives 50. The options are
        // rebuilt on every call but used only when the circle is first added.
        this.sonarOptions = this.projection.newSonarOptions("SONAR_ID_" + id, this.points.get(0), (WearHelper.pxToDp(this.context, this.sizeDp) * 2.5f) / 2.0f, 0, this.context.getColor(R.color.N));
        if (this.sonarCircle == null) {
            this.sonarCircle = this.mapController.addSonar(this.sonarOptions);
        }
    }

    public void animatePosition() {
        if (this.lastPosition != null && this.points != null && !this.points.isEmpty()) {
            // Each call builds a new, unstarted animator from lastPosition to the first point.
            // Without lastPosition or points, the previous animator stays.
            this.positionAnimator = ObjectAnimator.ofObject(this.evaluator, new Object[]{this.lastPosition, this.points.get(0)});
            this.positionAnimator.setDuration((long) this.animationDuration);
            this.positionAnimator.addUpdateListener(new PositionAnimationListener(this));
        }
    }

    public void stopPositionAnimation() {
        if (this.positionAnimator != null && this.positionAnimator.isStarted()) {
            // Saves where the marker currently is, so the next animatePosition continues from
            // there instead of jumping back.
            this.lastPosition = (LatLng2) this.positionAnimator.getAnimatedValue();
            this.positionAnimator.cancel();
        }
    }

    /**
     * Returns null unless the device data is LocationData with a location.
     */
    public Location getDeviceLocation(Device device) {
        if (device.getData() instanceof LocationData) {
            LocationData data = (LocationData) device.getData();
            if (data.getLocation() != null) {
                return data.getLocation();
            }
        }
        return null;
    }

    public void updateSonar(Device device) {
        if (shouldShowSonar(device)) {
            // The animator is created only once, and only after the circle exists, capturing the
            // circle's radius at that moment.
            if (!(this.sonarCircle == null || this.sonarAnimator != null)) {
                // In each 1800 ms cycle, the first half grows the radius from 0 to the circle
                // radius while alpha fades from 1 to 0. The second half shrinks the radius back to
                // 0 while invisible. A repeat count of -1 loops forever.
                this.sonarAnimator = ValueAnimator.ofPropertyValuesHolder(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("SONAR_ANIMATOR_PROPERTY_RADIUS", new float[]{0.0f, this.sonarCircle.getRadius(), 0.0f}), PropertyValuesHolder.ofFloat("SONAR_ANIMATOR_PROPERTY_ALPHA", new float[]{1.0f, 0.0f, 0.0f})});
                this.sonarAnimator.setDuration(1800);
                this.sonarAnimator.setRepeatCount(-1);
                this.sonarAnimator.setRepeatMode(ValueAnimator.RESTART);
                this.sonarAnimator.addUpdateListener(new SonarAnimationListener(this));
            }
            if (!(this.sonarCircle == null || this.sonarAnimator == null)) {
                // Skipped when the animator is already started or running, so repeated calls do
                // not restart the pulse.
                if (!(this.sonarAnimator.isStarted() || this.sonarAnimator.isRunning())) {
                    timber.log.Timber.i("startSonarAnimation", new Object[0]);
                    this.sonarAnimator.start();
                    return;
                }
                return;
            }
            return;
        }
        stopSonar();
    }

    public void startAnimation() {
        animatePosition();
        // Starts only when a marker is on the map and the animator has not started yet.
        if (this.marker != null && this.positionAnimator != null && !this.positionAnimator.isStarted() && !this.positionAnimator.isRunning()) {
            this.positionAnimator.start();
        }
    }

    public final void stopSonar() {
        if (this.sonarAnimator != null && (this.sonarAnimator.isStarted() || this.sonarAnimator.isRunning())) {
            timber.log.Timber.i("stopSonarAnimation", new Object[0]);
            // end jumps to the final values, radius 0 and alpha 0. The animator is kept, so
            // updateSonar can start it again.
            this.sonarAnimator.end();
        }
    }
}

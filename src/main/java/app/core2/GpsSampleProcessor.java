/*
 * Turns a stream of GPS fixes into smoothed speed samples in two stages, each with 7-point
 * windows. processGps rejects fixes that are too inaccurate or too close in time to the last
 * accepted one and reports them as unevaluated. For each accepted fix, it estimates the middle
 * fix's speed from ten pairwise speeds and a 3-point median of recorded speeds. addWindowEntry
 * then takes medians of speed, latitude and longitude over a second window and emits evaluated
 * samples. Each stage waits for a full window, then feeds its first three entries through once so
 * the opening fixes still yield samples.
 */
package app.core2;

import com.gallevo.sdk.data.GPS;

import app.upload.MedianSmoother;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GpsSampleProcessor {
    public SlidingPointsWindow<GPS> recentGps;
    public SampleListener sampleListener;
    public SlidingPointsWindow<Double> rawSpeedWindow;
    public SlidingPointsWindow<Double> speedWindow;
    public SlidingPointsWindow<Double> smoothedSpeedWindow;
    public SlidingPointsWindow<Double> latitudeWindow;
    public SlidingPointsWindow<Double> longitudeWindow;
    public SlidingPointsWindow<GPS> gpsWindow;
    public GPS lastGps;
    /**
     * Guards the one-time emission of the three oldest entries in addWindowEntry;
     * hasFlushedStartSpeed does the same for processGps's first three fixes.
     */
    public boolean hasFlushedStart = false;
    public boolean hasFlushedStartSpeed = false;

    public interface SampleListener {
        void onSample(SpeedSample sample, boolean evaluated);
    }

    public static class WindowEntry {
        public double speed;
        public GPS gps;
        public double smoothedSpeed;

        public WindowEntry() {

        }
    }

    public GpsSampleProcessor(SampleListener sampleListener) {
        this.sampleListener = sampleListener;

        initWindows();
    }

    /**
     * Divides SdkUtils.haversineDistance by the absolute time gap in seconds, so a distance of 50
     * between fixes 2000 ms apart gives 25. Out-of-range indices or a null fix give 0.0, and equal
     * timestamps give -1.0; these values enter the candidate list as they are.
     */
    public static double speedBetween(int i, int j, List<GPS> gpsPoints) {
        if (Math.min(i, j) < 0 || Math.max(i, j) >= gpsPoints.size()) {
            return 0.0;
        }

        GPS gps1 = gpsPoints.get(i);
        GPS gps2 = gpsPoints.get(j);

        if (gps1 == null || gps2 == null) {
            return 0.0;
        }

        double distance = SdkUtils.haversineDistance(gps1.latitude, gps1.longitude, gps2.latitude, gps2.longitude);
        double duration = Math.abs(gps2.timestamp - gps1.timestamp) / 1000.0;

        if (duration > 0) {
            return distance / duration;
        } else {
            return -1.0;
        }
    }

    /**
     * Every window has size 7. Calling this again replaces the windows but leaves lastGps and both
     * flush flags unchanged.
     */
    public void initWindows() {
        //raw speed (recorded)
        rawSpeedWindow = new SlidingPointsWindow(7, Double.class);

        // recent GPS points and the speeds computed from them
        recentGps = new SlidingPointsWindow<GPS>(7, GPS.class);
        speedWindow = new SlidingPointsWindow<Double>(7, Double.class);

        latitudeWindow = new SlidingPointsWindow<Double>(7, Double.class);
        longitudeWindow = new SlidingPointsWindow<Double>(7, Double.class);

        //smoothed speed sample (recorded)
        smoothedSpeedWindow = new SlidingPointsWindow(7, Double.class);
        gpsWindow = new SlidingPointsWindow<GPS>(7, GPS.class);
    }

    public final void emitSample(double result, GPS gps, double latitude, double longitude) {
        SpeedSample speedSample = new SpeedSample();
        speedSample.speed = result;
        speedSample.latitude = latitude;
        speedSample.longitude = longitude;
        speedSample.timestamp = gps.timestamp;
        speedSample.gps = gps;
        sampleListener.onSample(speedSample, true);
    }

    public final void addWindowEntry(WindowEntry entry) {
        speedWindow.add(entry.speed);
        latitudeWindow.add(entry.gps.latitude);
        longitudeWindow.add(entry.gps.longitude);
        smoothedSpeedWindow.add(entry.smoothedSpeed);
        gpsWindow.add(entry.gps);

        // The seventh accepted fix adds four entries (three flushed plus the middle one), and each
        // later fix adds one, so the first emission comes with the tenth accepted fix.
        if (speedWindow.getPoints().size() < 7) {
            return;
        }

        double medianSpeed = MedianSmoother.median(speedWindow.getPoints());
        // Position 3 is the middle entry. Its smoothed recorded speed wins unless it is negative;
        // only then is the median of the computed speeds used.
        double preExistingSpeed = smoothedSpeedWindow.getPoints().get(3);
        if (!(preExistingSpeed < 0.0)) {
            medianSpeed = preExistingSpeed;
        }

        double medianLatitude = MedianSmoother.median(latitudeWindow.getPoints());
        double medianLongitude = MedianSmoother.median(longitudeWindow.getPoints());
        GPS medianGps = gpsWindow.getPoints().get(3);

        // The first three entries share the middle entry's speed and median position but keep
        // their own fixes and timestamps.
        if (!hasFlushedStart) {
            for (int i = 0; i < 3; ++i) {
                GPS gps = gpsWindow.getPoints().get(i);
                emitSample(medianSpeed, gps, medianLatitude, medianLongitude);
            }
            hasFlushedStart = true;
        }

        emitSample(medianSpeed, medianGps, medianLatitude, medianLongitude);
    }

    public final void processGps(GPS gps, boolean forceFlush) {
        boolean valid;

        if (forceFlush) {
            // A forced flush skips the 500 ms spacing rule and keeps only the accuracy limit of
            // 65.
            valid = gps.horizontalAccuracy <= 65;
        } else {
            valid = gps.horizontalAccuracy <= 65 && (lastGps == null || gps.timestamp - lastGps.timestamp >= 500L);
        }

        // Rejected fixes carry only timestamp and gps. lastGps is not updated, so spacing is
        // measured from the last accepted fix.
        if (!valid) {
            SpeedSample speedSample = new SpeedSample();
            speedSample.timestamp = gps.timestamp;
            speedSample.gps = gps;
            sampleListener.onSample(speedSample, false);
            return;
        }

        recentGps.add(gps);

        final double MAX_SPEED_THRESHOLD = 70.0;

        double recorded = gps.rawSpeed;
        // Recorded speeds above 70, or NaN, become -1 so later stages can tell they are unusable.
        if (!(recorded <= MAX_SPEED_THRESHOLD)) {
            recorded = -1;
        }
        rawSpeedWindow.add(recorded);

        List<GPS> localGpsWindow = recentGps.getPoints();
        if (localGpsWindow.size() >= 7) {
            // With 7 fixes the middle index is 3, and the ten candidate pairs reach at most three
            // positions either side, indices 0 to 6.
            int index = localGpsWindow.size() / 2;
            GPS medianGps = localGpsWindow.get(index);
            List<Double> samples = new ArrayList<>();
            samples.add(speedBetween(index, index + 1, localGpsWindow)); // +1 after
            samples.add(speedBetween(index - 1, index, localGpsWindow)); // +1 before
            samples.add(speedBetween(index, index + 2, localGpsWindow)); // +2 after
            samples.add(speedBetween(index - 2, index, localGpsWindow)); // +2 before
            samples.add(speedBetween(index - 1, index + 1, localGpsWindow)); // +1 before, +1 after
            samples.add(speedBetween(index - 2, index + 1, localGpsWindow)); // +2 before, +1 after
            samples.add(speedBetween(index - 1, index + 2, localGpsWindow)); // +1 before, +2 after
            samples.add(speedBetween(index - 3, index, localGpsWindow)); // +3 before
            samples.add(speedBetween(index, index + 3, localGpsWindow)); // +3 after
            samples.add(speedBetween(index - 2, index + 2, localGpsWindow)); // +2 before, +2 after

            double median;

            double max = Collections.max(samples);
            // One candidate above 70 turns the whole estimate into -1.
            if (!(max > MAX_SPEED_THRESHOLD)) {
                median = MedianSmoother.median(samples);
            } else {
                median = -1;
            }

            // Median of the recorded speeds at positions 2, 3 and 4; this relies on rawSpeedWindow
            // and recentGps each getting one value per accepted fix.
            double smoothedSpeed = MedianSmoother.median(rawSpeedWindow.getPoints().subList(index - 1, index + 2));

            // The first three fixes are never the middle, so on the first full window they are fed
            // in with the middle fix's estimates.
            if (!hasFlushedStartSpeed) {
                for (int i = 0; i < 3; ++i) {
                    WindowEntry entry = new WindowEntry();
                    entry.speed = median;
                    entry.gps = localGpsWindow.get(i);
                    entry.smoothedSpeed = smoothedSpeed;
                    addWindowEntry(entry);
                }

                hasFlushedStartSpeed = true;
            }

            WindowEntry entry = new WindowEntry();
            entry.speed = median;
            entry.gps = medianGps;
            entry.smoothedSpeed = smoothedSpeed;

            addWindowEntry(entry);
        }

        lastGps = gps;
    }
}

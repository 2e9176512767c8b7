/*
 * Batch form of the GPS speed pipeline. buildSpeedSamples filters a list of fixes and estimates
 * each kept fix's speed both from pairwise distances and from its recorded speed. It
 * median-smooths speed and position and returns one sample per kept fix. computeP99Speed sorts
 * those samples to pick a 99th-percentile speed.
 */
package app.core2;

import com.gallevo.sdk.data.GPS;

import app.upload.MedianSmoother;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class GpsSpeedAnalyzer {
    public List<GPS> gpsPoints;

    public GpsSpeedAnalyzer(List<GPS> gpsPoints) {
        this.gpsPoints = gpsPoints;
    }

    /**
     * Has no null check. A null in gpsPoints already throws in buildSpeedSamples' filter loop, so
     * gpsFiltered never holds one.
     */
    public static double speedBetween(int i, int j, List<GPS> gpsPoints) {
        if (Math.min(i, j) < 0 || Math.max(i, j) >= gpsPoints.size()) {
            return 0.0;
        }
        GPS gps1 = gpsPoints.get(i);
        GPS gps2 = gpsPoints.get(j);
        double distance = SdkUtils.haversineDistance(gps1.latitude, gps1.longitude, gps2.latitude, gps2.longitude);
        double duration = Math.abs(gps2.timestamp - gps1.timestamp) / 1000.0;

        if (duration > 0) {
            return distance / duration;
        }
        return -1.0;
    }

    public List<SpeedSample> buildSpeedSamples() {
        // drop inaccurate points and points closer than 500 ms to the last kept one
        List<GPS> gpsFiltered = new ArrayList<>();
        GPS lastKept = null;
        for (GPS gps : gpsPoints) {
            if (gps.horizontalAccuracy > 65 || lastKept != null && gps.timestamp - lastKept.timestamp < 500L) {
                continue;
            }
            gpsFiltered.add(gps);
            lastKept = gps;
        }

        // speed estimates computed between nearby GPS locations
        List<Double> rawSpeedSamples = new ArrayList<>();
        {
            // Every kept fix gets an estimate, including fixes near the ends, where out-of-range
            // pairs contribute 0.0 to the candidates.
            for (int i = 0; i < gpsFiltered.size(); ++i) {
                List<Double> candidates = new ArrayList<>();
                candidates.add(speedBetween(i, i + 1, gpsFiltered)); // +1 after
                candidates.add(speedBetween(i - 1, i, gpsFiltered)); // +1 before
                candidates.add(speedBetween(i, i + 2, gpsFiltered)); // +2 after
                candidates.add(speedBetween(i - 2, i, gpsFiltered)); // +2 before
                candidates.add(speedBetween(i - 1, i + 1, gpsFiltered)); // +1 before, +1 after
                candidates.add(speedBetween(i - 2, i + 1, gpsFiltered)); // +2 before, +1 after
                candidates.add(speedBetween(i - 1, i + 2, gpsFiltered)); // +1 before, +2 after
                candidates.add(speedBetween(i - 3, i, gpsFiltered)); // +3 before
                candidates.add(speedBetween(i, i + 3, gpsFiltered)); // +3 after
                candidates.add(speedBetween(i - 2, i + 2, gpsFiltered)); // +2 before, +2 after

                double max = Collections.max(candidates);
                if (max > 70.0) {
                    rawSpeedSamples.add(-1.0);
                } else {
                    rawSpeedSamples.add(MedianSmoother.median(candidates));
                }
            }
        }

        // smooth the raw speed samples above
        List<Double> smoothedRawSpeed;
        // 7-point smoothing runs only with at least 7 estimates, and shorter lists are used as
        // they are; the 3-point smoothing of recorded speeds below follows the same rule.
        if (rawSpeedSamples.size() >= 7) {
            smoothedRawSpeed = new MedianSmoother(7).smooth(rawSpeedSamples);
        } else {
            smoothedRawSpeed = rawSpeedSamples;
        }

        List<Double> rawSpeed = new ArrayList<>();
        {
            for (GPS gpsFiltered1 : gpsFiltered) {
                double recordedSpeed = gpsFiltered1.rawSpeed;
                rawSpeed.add(recordedSpeed <= 70.0 ? recordedSpeed : -1.0);
            }
        }

        List<Double> unsmoothedSpeed;
        if (rawSpeed.size() >= 3) {
            unsmoothedSpeed = new MedianSmoother(3).smooth(rawSpeed);
        } else {
            unsmoothedSpeed = rawSpeed;
        }

        List<Double> lat = new ArrayList<>();
        List<Double> lon = new ArrayList<>();
        {
            for (GPS gpsFiltered1 : gpsFiltered) {
                lat.add(gpsFiltered1.latitude);
                lon.add(gpsFiltered1.longitude);
            }
        }

        // Positions are smoothed with a 5-point window whatever the number of fixes.
        MedianSmoother medianSmoother = new MedianSmoother(5);
        List<Double> latitude = medianSmoother.smooth(lat);
        List<Double> longitude = medianSmoother.smooth(lon);
        List<SpeedSample> speedSamples = new ArrayList<>();
        {
            for (int i = 0; i < unsmoothedSpeed.size(); ++i) {
                // The smoothed recorded speed is used unless it is negative; in that case the
                // smoothed pairwise estimate at the same index replaces it.
                double speed = unsmoothedSpeed.get(i) < 0.0 ? smoothedRawSpeed.get(i) : unsmoothedSpeed.get(i);
                SpeedSample speedSample = new SpeedSample();
                speedSample.speed = speed;
                speedSample.timestamp = gpsFiltered.get(i).timestamp;
                speedSample.latitude = latitude.get(i);
                speedSample.longitude = longitude.get(i);
                speedSamples.add(speedSample);
            }
        }
        return speedSamples;
    }

    public double computeP99Speed() {
        List<SpeedSample> speedSamples = buildSpeedSamples();
        double result = -1.0;

        if (!speedSamples.isEmpty()) {
            Collections.sort(speedSamples, new SampleComparator());

            // Takes the floor of 99% of the count: 100 samples give index 99, the largest, and 200
            // give 198. With no samples the result stays -1.0.
            int q99Index = (int)((speedSamples.size() * 99.0) / 100.0);
            result = speedSamples.get(q99Index).speed;
        }

        return result;
    }
}

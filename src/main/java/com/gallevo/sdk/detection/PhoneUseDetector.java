/*
 * Detects likely phone handling during a trip from motion and GPS data held in a TripDataStore.
 * onMotion smooths gyroscope readings through two layers of sliding windows, feeds the averages to
 * an AxisIntervalTracker, and records finished intervals as PhoneUseSegment entries with
 * orientation statistics from the buffered samples. onTimestamp closes any open interval, compares
 * the share of the trip covered by segments against a duration-dependent threshold, then filters
 * each segment by rotation velocity, orientation statistics and gyroscope noise. Surviving
 * segments are split by GPS speed into intervals, which are emitted as PhoneUse events. segments,
 * samples and phoneUseEvents are shared between the two callbacks.
 */
package com.gallevo.sdk.detection;

import app.core2.SdkUtils;
import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.SlidingPointsWindow;
import app.trip.records.SensorAvailability;
import app.upload.AxisIntervalTracker;
import app.upload.BoundingBox;
import app.upload.DataListener;
import app.upload.DataStoreIterator;
import app.upload.LastGpsHolder;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Motion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class PhoneUseDetector extends DataListener {

    // thresholds per 10-minute bucket of trip duration
    private static double[] phoneUseThresholds = new double[] { 0.5459491, 0.4730827, 0.416917, 0.380797,
    0.3584156, 0.3030378, 0.2804689, 0.287893, 0.281131, 0.2714341, 0.255854, 0.2269352,
    0.2171674, 0.2248798, 0.2038208, 0.225576, 0.2220471};

    /**
     * Orientation samples since the last completed segment or timestamp; computeStats reads them,
     * and both callbacks clear them.
     */
    private List<OrientationSample> samples = null;
    /**
     * Turns smoothed gyroscope averages into a candidate interval whose currentTimestamp is the
     * start and previousTimestamp the end.
     */
    private AxisIntervalTracker segmenter;
    private List<PhoneUseSegment> segments;
    /**
     * Intervals found in onTimestamp; entries are only ever added, and every entry is emitted on
     * each onTimestamp call.
     */
    private List<LastGpsHolder> phoneUseEvents;

    private SlidingPointsWindow<Double> gyroXWindow;
    private SlidingPointsWindow<Double> gyroYWindow;
    private SlidingPointsWindow<Double> gyroZWindow;
    private SlidingPointsWindow<Double> stdDevXWindow;
    private SlidingPointsWindow<Double> stdDevYWindow;
    private SlidingPointsWindow<Double> stdDevZWindow;

    private int gyroWindow;

    private int statsWindow;

    public PhoneUseDetector(long startTimestamp, TripDataStore db, boolean active) {
        super(db, startTimestamp, active);

        Logger2.info("PhoneUseDetector", "PhoneUseDetector", "Starting phoneuse detector");

        // Five raw readings feed each standard deviation, and ten deviations feed each average
        // passed to the segmenter.
        this.gyroWindow = 5;
        this.statsWindow = 10;

        this.gyroXWindow = new SlidingPointsWindow<>(gyroWindow, Double.class);
        this.gyroYWindow = new SlidingPointsWindow<>(gyroWindow, Double.class);
        this.gyroZWindow = new SlidingPointsWindow<>(gyroWindow, Double.class);

        this.stdDevXWindow = new SlidingPointsWindow<>(statsWindow, Double.class);
        this.stdDevYWindow = new SlidingPointsWindow<>(statsWindow, Double.class);
        this.stdDevZWindow = new SlidingPointsWindow<>(statsWindow, Double.class);

        this.segmenter = new AxisIntervalTracker();
        this.segments = new ArrayList<>();
        this.phoneUseEvents = new ArrayList<>();
        this.samples= new ArrayList<>();
    }

    /**
     * True only when gyroscope, GPS and accelerometer are all available.
     */
    public static Boolean isSensorHealthy(SensorAvailability s) {
        return s.isGyroscopeAvailable() && s.isGpsAvailable() && s.isAccelerometerAvailable();
    }

    @Override
    public synchronized void onMotion(Motion motion) {
        // Motions with roll, pitch and yaw all exactly zero are skipped before reaching any
        // window.
        if (motion == null || 0d == motion.roll && 0d == motion.pitch && 0d == motion.yaw)
            return;

        gyroXWindow.add(motion.gyroscopeX);
        gyroYWindow.add(motion.gyroscopeY);
        gyroZWindow.add(motion.gyroscopeZ);

        // not have enough of samples
        if (gyroXWindow.getPoints().size() < gyroWindow)
            return;

        // Sample standard deviation of the last raw gyroscope readings per axis; see
        // standardDeviation.
        double stdX = standardDeviation(gyroXWindow.getPoints());
        double stdY = standardDeviation(gyroYWindow.getPoints());
        double stdZ = standardDeviation(gyroZWindow.getPoints());

        stdDevXWindow.add(stdX);
        stdDevYWindow.add(stdY);
        stdDevZWindow.add(stdZ);

        // not have enough of samples
        if (stdDevXWindow.getPoints().size() < statsWindow)
            return;

        // Averaging the deviations smooths the signal the segmenter sees.
        double avgX = SdkUtils.averageOf(stdDevXWindow.getPoints());
        double avgY = SdkUtils.averageOf(stdDevYWindow.getPoints());
        double avgZ = SdkUtils.averageOf(stdDevZWindow.getPoints());

        // feed the segmenter and read its current candidate
        segmenter.addSample(motion.timestamp, avgX, avgY, avgZ);
        // Read after addSample so the candidate reflects this motion.
        LastGpsHolder candidate = segmenter.candidate;

        // The quaternion is stored in w, x, y, z order, which relativeRotation reads as minX,
        // minY, maxX, maxY.
        BoundingBox rotations = new BoundingBox(motion.quaternionW, motion.quaternionX, motion.quaternionY, motion.quaternionZ);

        // stats
        OrientationSample sample = new OrientationSample();
        sample.orientation = rotations;
        sample.timestamp = motion.timestamp;

        // The stats are computed before samples are cleared, since computeStats reads that buffer.
        if (isSegmentComplete(candidate)) {
            PhoneUseSegment segment = new PhoneUseSegment();
            segment.segmentInterval = candidate;
            segment.segmentStats = computeStats(candidate);
            segments.add(segment);
            // clear the samples
            this.samples.clear();
        }

        // start collecting only on movement on all axes; once collecting, keep every sample
        if (samples.isEmpty() && (avgX > 0.2d && avgY > 0.2d && avgZ > 0.2d) == false)
            return;

        // Ignore too small values
        if (sample.orientation.minX * sample.orientation.minX +
            sample.orientation.minY * sample.orientation.minY +
            sample.orientation.maxX * sample.orientation.maxX +
            sample.orientation.maxY * sample.orientation.maxY < BoundingBox.EPSILON)
            return;

        // The sample is appended after the segment check, so it starts the buffer for the next
        // segment.
        samples.add(sample);
    }

    /**
     * One orientation reading with its motion timestamp, the unit of input for computeStats.
     */
    public static class OrientationSample {
        public BoundingBox orientation;
        public long timestamp;
    }

    /**
     * Per-segment averages from computeStats that feed the steadySegment test in onTimestamp.
     */
    public static class SegmentStats {
        public double meanAngle;
        public double meanSimilarity;
        public double meanChange;
    }

    public static class PhoneUseSegment {
        public LastGpsHolder segmentInterval;
        public SegmentStats segmentStats;
    }

    /**
     * Must be called with the current trip time; startTime comes from the DataListener constructor
     * and sets the trip duration.
     */
    @Override
    public void onTimestamp(long currentTimestamp) {
        // close any hanging open segment
        LastGpsHolder candidate = segmenter.intersect(
            segmenter.xTrack.getValidSegment(),
            segmenter.yTrack.getValidSegment(),
            segmenter.zTrack.getValidSegment()
        );

        // set if new
        if (candidate != null)
            segmenter.candidate = candidate;

        // Re-read so a candidate kept from onMotion is still checked when intersect returns null.
        candidate = segmenter.candidate;
        if (isSegmentComplete(candidate)) {
            PhoneUseSegment segment = new PhoneUseSegment();
            segment.segmentInterval = candidate;
            segment.segmentStats = computeStats(candidate);
            segments.add(segment);
        }

        // clear samples on timestamp
        this.samples.clear();

        List<PhoneUseSegment> capturedSegments = segments;
        if (capturedSegments == null || capturedSegments.isEmpty())
            return;

        boolean isPhoneUseLikely = false;

        List<PhoneUseSegment> segmentsCopy = segments;
        if (segmentsCopy != null && !segmentsCopy.isEmpty()) {
            double totalMovement = 0;

            for (PhoneUseSegment segment : segmentsCopy) {
                // previousTimestamp is the interval end, so each term is the segment's length in
                // ms.
                totalMovement += segment.segmentInterval.previousTimestamp - segment.segmentInterval.currentTimestamp;
            }

            // Example: segments totalling 300,000 ms in a 1,500,000 ms trip give 0.2.
            double moveIntersection = totalMovement / (currentTimestamp - startTime);

            long duration = currentTimestamp - startTime;

            // a negative trip duration leaves phone use unevaluated
            if (duration < 0) {
                new IllegalStateException(
                    new StringBuilder("tripDuration negative. start:")
                    .append(startTime)
                    .append(" end:")
                    .append(currentTimestamp)
                    .toString()
                );
            } else {
                // Example: 1,500,000 ms is 2.5 buckets, floored to 2, selecting 0.416917; with 0.2
                // below it, phone use counts as likely.
                int s = (int) Math.floor(duration / 600000.0); // 10-minute bucket

                // Trips of 170 minutes or longer use the fixed 0.2067597.
                double threshold = s < 17 ? phoneUseThresholds[s] : 0.2067597;

                // below threshold
                if (moveIntersection < threshold)
                    isPhoneUseLikely = true;
            }
        }

        if (!isPhoneUseLikely)
            return;

        // Reused across segments and cleared per segment to hold running roll and pitch totals.
        ArrayList<Double> rolls = new ArrayList<>();
        ArrayList<Double> pitches = new ArrayList<>();

        for (int i=0; i<segments.size(); i++) {
            PhoneUseSegment segment = segments.get(i);
            LastGpsHolder segmentInterval = segment.segmentInterval;

            // The query window starts 2,000 ms before the segment so velocity windows are filled
            // at its start.
            DataStoreIterator<Motion> motionIterator = new DataStoreIterator<>
                    (db, Motion.class, segmentInterval.currentTimestamp - 2000, segmentInterval.previousTimestamp, 2000);

            rolls.clear();
            pitches.clear();

            double prevRoll = 0, prevPitch = 0, totalRoll = 0, totalPitch = 0;
            double maxRollVelocity = Double.NEGATIVE_INFINITY, minRollVelocity = Double.POSITIVE_INFINITY,
                    maxPitchVelocity = Double.NEGATIVE_INFINITY, minPitchVelocity = Double.POSITIVE_INFINITY;

            int rollIndex = 0;

            while (motionIterator.hasNext()) {
                Motion motion = motionIterator.next();

                // Angles are converted from radians to degrees before the change is wrapped.
                double currentRoll = motion.roll * 180d / Math.PI;
                double deltaRoll = currentRoll - prevRoll;
                double currentPitch = motion.pitch * 180d / Math.PI;
                double deltaPitch = currentPitch - prevPitch;

                // Each step adds the previous angle plus the change wrapped into ±180, not just
                // the change.
                totalRoll += addWrappedAngle(deltaRoll, prevRoll);
                totalPitch += addWrappedAngle(deltaPitch, prevPitch);

                rolls.add(totalRoll);
                pitches.add(totalPitch);

                double previousTotalRoll = 0;
                double previousTotalPitch = 0;

                // velocities are averaged over a window of 10 samples
                if (rollIndex >= 10) {
                    // The running total from ten samples earlier; before ten samples the
                    // subtraction uses zero.
                    previousTotalRoll = rolls.get(rollIndex - 10);
                    previousTotalPitch = pitches.get(rollIndex - 10);
                }

                rollIndex++;

                // Velocity is the change in total over ten samples divided by 10, so extremes are
                // tracked only from the tenth sample on.
                if (rollIndex >= 10) {
                    double averageRollVelocity = (totalRoll - previousTotalRoll) / 10.0;
                    double averagePitchVelocity = (totalPitch - previousTotalPitch) / 10.0;

                    maxRollVelocity = Math.max(maxRollVelocity, averageRollVelocity);
                    minRollVelocity = Math.min(minRollVelocity, averageRollVelocity);
                    maxPitchVelocity = Math.max(maxPitchVelocity, averagePitchVelocity);
                    minPitchVelocity = Math.min(minPitchVelocity, averagePitchVelocity);
                }

                prevRoll = currentRoll;
                prevPitch = currentPitch;
            }

            // The larger of the roll and pitch velocity spans; without ten samples it stays
            // negative infinity and fails the 28.5 test.
            double rollRange = Math.max(maxRollVelocity - minRollVelocity,
                    maxPitchVelocity - minPitchVelocity);
            // True when meanChange is below 0.94 and either meanSimilarity is below 0.69 or
            // meanAngle is at least 0.1.
            boolean steadySegment =
                    !(segment.segmentStats.meanChange >= 0.94 ||
                            !(segment.segmentStats.meanSimilarity < 0.69) &&
                            !(segment.segmentStats.meanAngle >= 0.1));

            // A second iterator over the same window, since the first one has been consumed.
            DataStoreIterator<Motion> motionsIterator = new DataStoreIterator<>
                    (db, Motion.class, segmentInterval.currentTimestamp - 2000, segmentInterval.previousTimestamp, 2000);

            boolean isNoise;

            // only short or sparse segments with motion data are checked; any other segment counts as noise
            if (((segmentInterval.previousTimestamp - segmentInterval.currentTimestamp) <= 203_000 || motionsIterator.size() <= 1)
                    && motionsIterator.hasNext()) {
                List<Double> xGyros = new ArrayList<>();
                List<Double> yGyros = new ArrayList<>();
                List<Double> zGyros = new ArrayList<>();

                int size = 0;
                double xSum = 0.0, xSumSquared = 0.0;
                double ySum = 0.0, ySumSquared = 0.0;
                double zSum = 0.0, zSumSquared = 0.0;

                while (motionsIterator.hasNext()) {
                    Motion motion = motionsIterator.next();
                    // only motions inside the segment are counted and summed
                    if (segmentInterval.currentTimestamp <= motion.timestamp && motion.timestamp <= segmentInterval.previousTimestamp) {
                        size++;
                        xGyros.add(motion.gyroscopeX);
                        yGyros.add(motion.gyroscopeY);
                        zGyros.add(motion.gyroscopeZ);

                        xSum += motion.gyroscopeX;
                        zSum += motion.gyroscopeZ;
                        ySum += motion.gyroscopeY;
                        zSumSquared += motion.gyroscopeZ * motion.gyroscopeZ;
                        ySumSquared += motion.gyroscopeY * motion.gyroscopeY;
                        xSumSquared += motion.gyroscopeX * motion.gyroscopeX;
                    }
                }

                // Same sum-of-squares formula as standardDeviation, over motions inside the
                // segment only.
                double count = size;
                double xStdDev = Math.sqrt((xSumSquared - xSum * xSum / count) / (size - 1));
                double yStdDev = Math.sqrt((ySumSquared - ySum * ySum / count) / (size - 1));
                double zStdDev = Math.sqrt((zSumSquared - zSum * zSum / count) / (size - 1));

                // Any axis whose deviation exceeds its limit, or an empty segment, marks the
                // segment as noise.
                if (size == 0 || xStdDev > 1.32 || yStdDev > 1.75 || zStdDev > 1.36) {
                    isNoise = true;
                } else {
                    // The 90th percentile sorts each list in place; see percentile.
                    double xVal = percentile(xGyros, 90);
                    double yVal = percentile(yGyros, 90);
                    double zVal = percentile(zGyros, 90);

                    isNoise = xVal > 1.85 || yVal > 1.85 || zVal > 1.85;
                }
            } else {
                isNoise = true;
            }

            // A segment needs a wide velocity span, steady orientation stats and no noise before
            // GPS is queried.
            if (rollRange >= 28.5 &&
                    steadySegment && !isNoise) {
                LastGpsHolder phoneUses = null;
                LastGpsHolder phoneUsesQuick = null;
                boolean firstSample = true;

                Objects.requireNonNull(db);
                // -1 is passed as the last argument, unlike the 2,000 used for motion queries.
                List<GPS> gps = db.queryDataPoints(GPS.class,
                        segmentInterval.currentTimestamp, segmentInterval.previousTimestamp, -1);
                for (GPS point : gps) {
                    double speed = point.rawSpeed;
                    if (speed > 5.0) {
                        // High speed segment started or continued as first point
                        if (phoneUses == null && phoneUsesQuick == null) {
                            // An interval opened on the first GPS point starts at the segment
                            // start instead of the point's time.
                            phoneUses = new LastGpsHolder();
                            phoneUses.update(point);
                            phoneUses.currentTimestamp = firstSample ? segmentInterval.currentTimestamp : point.timestamp;
                        } else if (phoneUses == null) {
                            // A gap of more than 15,000 ms since the paused interval ended closes
                            // it and opens a new one; a shorter gap resumes it.
                            if (point.timestamp - phoneUsesQuick.previousTimestamp > 15000) {
                                addPhoneUseEvent(phoneUsesQuick);
                                phoneUses = new LastGpsHolder();
                                phoneUses.update(point);
                            } else {
                                phoneUses = phoneUsesQuick;
                            }

                            phoneUsesQuick = null;
                        }

                        phoneUses.previousTimestamp = point.timestamp;
                        phoneUses.previous = point;
                    } else {
                        // Was high speed segment before, but the segment has ended
                        if (phoneUses == null && phoneUsesQuick != null) {
                            // A slow point over 15,000 ms after the paused interval ended closes
                            // that interval.
                            if (point.timestamp - phoneUsesQuick.previousTimestamp > 15000) {
                                addPhoneUseEvent(phoneUsesQuick);
                                phoneUsesQuick = null;
                            }
                        } else if (phoneUses != null) {
                            // Keep the high speed segment, and check the next GPS point
                            phoneUsesQuick = phoneUses;
                            // A slow point pauses the open interval rather than closing it, so a
                            // short dip in speed does not split it.
                            phoneUses = null;
                        }
                    }

                    firstSample = false;
                }

                // An interval still open at the last point is stretched to the segment end.
                if (phoneUses != null) {
                    phoneUses.previousTimestamp = segmentInterval.previousTimestamp;
                } else {
                    phoneUses = phoneUsesQuick;
                }

                addPhoneUseEvent(phoneUses);
            }
        }

        // Each event spans the interval's times with start and end locations from its first and
        // last GPS points.
        for (LastGpsHolder segmentInterval : phoneUseEvents) {
            Event.Builder event = new Event.Builder(EventType.PhoneUse,
                    "sdk_phoneuse_v1",
                    segmentInterval.currentTimestamp,
                    active)
                    .setTimestampEnd(segmentInterval.previousTimestamp)
                    .setStartLocation(segmentInterval.current.latitude, segmentInterval.current.longitude)
                    .setEndLocation(segmentInterval.previous.latitude, segmentInterval.previous.longitude);

            onEvent(event.build());
        }
    }

    /**
     * Only intervals longer than 3,000 ms are kept; null input is ignored.
     */
    private void addPhoneUseEvent(LastGpsHolder phoneUsesQuick) {
        if (phoneUsesQuick != null &&
                phoneUsesQuick.previousTimestamp - phoneUsesQuick.currentTimestamp > 3000) {
            phoneUseEvents.add(phoneUsesQuick);
        }
    }

    /**
     * Index is floor(size × pc / 100), so 20 values at 90 pick sorted index 18; the caller's list
     * is sorted in place.
     */
    private double percentile(List<Double> vals, double pc) {
        Collections.sort(vals);
        int index = (int) Math.floor((((double) vals.size()) * pc / 100.0));
        return vals.get(index);
    }

    /**
     * Example: previous 170°, current −170° gives −340, wrapped to +20, returning 190.
     */
    private double addWrappedAngle(double deltaDegree, double currentDegree) {
        if (deltaDegree < -180)
            deltaDegree += 360;
        else if (deltaDegree > 180)
            deltaDegree -= 360;

        return currentDegree + deltaDegree;
    }

    @Override
    public void onGps(GPS gps) {

    }

    /* #计算四元数方向差异 */
    private double[] relativeRotation(BoundingBox q1, BoundingBox q2) {
        // Inverts q1 as its conjugate divided by its squared norm; a near-zero q1 is used as is.
        double magSqr = q1.minX * q1.minX + q1.minY * q1.minY + q1.maxX * q1.maxX + q1.maxY * q1.maxY;
        BoundingBox inverted;

        if (magSqr < BoundingBox.EPSILON) {
            inverted = q1;
        } else {
            inverted = new BoundingBox(q1.minX / magSqr,
                    -q1.minY / magSqr,
                    -q1.maxX / magSqr,
                    -q1.maxY / magSqr);
        }

        // Hamilton product q2 × inverse(q1), giving the rotation from the first orientation to the
        // second.
        BoundingBox multiplied =
                new BoundingBox(
                        q2.minX * inverted.minX - q2.minY * inverted.minY
                                - q2.maxX * inverted.maxX - q2.maxY * inverted.maxY,
                        q2.minX * inverted.minY + q2.minY * inverted.minX
                                + q2.maxX * inverted.maxY - q2.maxY * inverted.maxX,
                        q2.minX * inverted.maxX - q2.minY * inverted.maxY + q2.maxX * inverted.minX
                                + q2.maxY * inverted.minY,
                        q2.minX * inverted.maxY + q2.minY * inverted.maxX - q2.maxX * inverted.minY
                                + q2.maxY * inverted.minX
        );

        // The angle is 2·acos of the scalar part, then turned into sin(angle / 2) to scale the
        // vector part into a unit axis.
        double angle = 2 * Math.acos(multiplied.minX);
        angle = Math.sin(angle / 2);

        // Returns angle followed by the three axis components, the layout rotationSimilarity
        // reads.
        return new double[]{2 * Math.acos(multiplied.minX), multiplied.minY / angle, multiplied.maxX / angle, multiplied.maxY / angle};
    }

    // dot product of the rotation axes, zero unless both angles are positive
    private double rotationSimilarity(double[] qi1, double[] qi2) {
        // Negative similarities are kept; callers take the absolute value.
        double sim = 0;
        if (qi1[0] > 0 && qi2[0] > 0) {
            sim = qi1[1] * qi2[1] + qi1[2] * qi2[2] + qi1[3] * qi2[3];
        }
        return sim;
    }

    /**
     * Returns −1 when fewer than gyroWindow points are present.
     */
    private double standardDeviation(LinkedList<Double> points) {
        // not valid
        if (points == null || points.size() < gyroWindow)
            return -1.0d;

        // Sum of squares minus squared sum over n, over n − 1; e.g. points 1, 2, 3, 4, 5 give (55
        // − 45) / 4 = 2.5, root about 1.58.
        double sumProdPairs = 0, sumPoints = 0;
        for (int i=0; i<points.size(); i++) {
            sumProdPairs += points.get(i) * points.get(i);
            sumPoints += points.get(i);
        }
        return Math.sqrt(
            (sumProdPairs - sumPoints * sumPoints / points.size()) /
            // Bessel's correction
            (points.size() - 1)
        );
    }

    /**
     * A candidate counts only if its end is not before its start and it begins at or after the
     * last recorded segment ends, so the same interval is not added twice.
     */
    private boolean isSegmentComplete(LastGpsHolder candidate) {
        // No segment was identified yet
        if (candidate == null || candidate.previousTimestamp < candidate.currentTimestamp) {
            return false;
        }

        // candidate must start after the last recorded segment ends
        return segments.isEmpty() || segments.get(segments.size() - 1).segmentInterval.previousTimestamp <= candidate.currentTimestamp;
    }

    /**
     * Reads the shared samples buffer, so it must run before that buffer is cleared.
     */
    private SegmentStats computeStats(LastGpsHolder segment) {
        double totalAngle = 0, totalSim = 0, totalChange = 0;
        int count = 0, changeCount = 0;
        double[] prevPose = null;

        // Slides over consecutive triples, skipping any triple with a sample outside the segment's
        // time range.
        for (int i=0; i<samples.size() - 2; i++) {
            OrientationSample s0 = samples.get(i);
            OrientationSample s1 = samples.get(i + 1);
            OrientationSample s2 = samples.get(i + 2);

            // only use samples within the segment's time range
            if (s0.timestamp < segment.currentTimestamp || s0.timestamp > segment.previousTimestamp ||
                s1.timestamp < segment.currentTimestamp || s1.timestamp > segment.previousTimestamp ||
                s2.timestamp < segment.currentTimestamp || s2.timestamp > segment.previousTimestamp ) {
                continue;
            }

            double[] thisDeltaPose = relativeRotation(s0.orientation, s1.orientation);
            double[] nextDeltaPose = relativeRotation(s1.orientation, s2.orientation);

            count++;

            totalAngle += thisDeltaPose[0];
            totalSim += Math.abs(rotationSimilarity(thisDeltaPose, nextDeltaPose));

            // Only rotations above 0.175 rad count as changes; the first sets the reference and
            // later ones are compared to the one before.
            if (thisDeltaPose[0] > 0.175) {
                if (prevPose == null) {
                    prevPose = thisDeltaPose;
                    changeCount++;
                } else {
                    totalChange += Math.abs(rotationSimilarity(prevPose, thisDeltaPose));
                    changeCount++;
                    prevPose = thisDeltaPose;
                }
            }
        }

        SegmentStats stats = new SegmentStats();
        // Empty inputs give zero means instead of dividing by zero.
        stats.meanAngle = count == 0 ? 0 : totalAngle / (double) count;
        stats.meanSimilarity = count == 0 ? 0 : totalSim / (double) count;
        stats.meanChange = changeCount == 0 ? 0 : totalChange / (double) changeCount;

        return stats;
    }


}

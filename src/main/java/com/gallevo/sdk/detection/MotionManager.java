/*
 * Fuses several motion sensors into one mutable Motion.Builder and publishes a snapshot of it at a
 * fixed rate. onSensorChanged runs under the instance lock and writes quaternion, proximity,
 * gyroscope, orientation angles and world-frame acceleration into the builder. Orientation comes
 * from a rotation matrix rebuilt whenever gravity or magnetic readings change, and the same matrix
 * rotates acceleration. startUpdates registers the sensors and schedules SampleTask, which builds
 * a Motion under the same lock and posts it to the listener on the background handler. stopUpdates
 * needs an earlier startUpdates, because it cancels the future that startUpdates stores.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import app.core2.LoggingScheduledExecutor;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.upload.BackgroundHandler;
import app.upload.BaseMotionManager;
import app.upload.GravityFilter;
import app.upload.NamedThreadFactory;
import app.upload.TripDataStore;

import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.utilities.Clock;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MotionManager extends BaseMotionManager {
    /** Receives motion samples from the manager. */
    public interface MotionCallback {
        void onMotion(Motion motion);
    }

    /**
     * Runs on the executor thread and snapshots through the synchronized buildMotion, so it never
     * reads the builder halfway through a sensor update; the listener itself is called on the
     * background handler, not on the executor thread.
     */
    public class SampleTask implements Runnable {
        @Override
        public void run() {
            final Motion sample = motionOf(MotionManager.this);
            sample.timestamp = Clock.now();
            BackgroundHandler.post(getAppContext(), new Runnable() {
                @Override
                public void run() {
                    listenerOf(MotionManager.this).onMotion(sample);
                }
            });
        }
    }

    private MotionCallback listener;
    /**
     * Samples per second; create passes 5, giving an interval of one fifth of
     * MICROSECONDS_PER_SECOND.
     */
    private int rate;
    private ScheduledFuture<?> updateFuture;
    /**
     * Latest gravity and magnetic vectors; a rotation matrix is computed only once both are set,
     * and stopUpdates clears both.
     */
    private float[] gravity = null;
    private float[] geomagnetic = null;
    /**
     * Keeps the last successful matrix, and stopUpdates does not clear it, so acceleration and
     * angles keep using it until a new one is computed.
     */
    private float[] rotationMatrix = null;
    /**
     * Shared state written by onSensorChanged and read by buildMotion; both are synchronized on
     * this instance.
     */
    private Motion.Builder builder = new Motion.Builder();
    // Executor for timer task to poll at constant rates:
    private LoggingScheduledExecutor executor;
    private GravityFilter filter;

    private MotionManager(Context context, MotionCallback listener, int rate) {
        super(context);
        this.listener = listener;
        this.rate = rate;
        // Single-thread executor; stopUpdates shuts it down and startUpdates replaces it.
        executor = new LoggingScheduledExecutor(1, new NamedThreadFactory("ZDExecService2"));
        filter = new GravityFilter();
    }

    private void updateOrientation() {
        /*
         * Update the rotation matrix if we have new readings of gravity and the magnetic field.
         */
        if (gravity != null && geomagnetic != null) {
            float R[] = new float[9];
            // getRotationMatrix returns false for unusable input such as free fall; the previous
            // matrix then stays in place.
            if (SensorManager.getRotationMatrix(R, null, gravity, geomagnetic)) {
                rotationMatrix = R;
            }
        }

        /*
         * Map the Tait-Bryan angles from the rotation matrix.
         */
        if (rotationMatrix != null) {
            // Reads the row-major 3x3 matrix; for the identity matrix pitch is asin(0)=0, roll is
            // atan2(0,1)=0 and yaw is atan2(0,1)=0.
            builder.setPitch(Math.asin(-rotationMatrix[5]));
            builder.setRoll(Math.atan2(rotationMatrix[2], rotationMatrix[8]));
            builder.setYaw(Math.atan2(rotationMatrix[3], rotationMatrix[4]));
        }
    }

    private synchronized Motion buildMotion() {
        return builder.build();
    }

    /**
     * Rotates a device-frame vector into the world frame by multiplying it by the rotation matrix;
     * until a matrix exists, the builder keeps its earlier acceleration values.
     */
    private void updateAcceleration(float[] acceleration) {
        if (acceleration == null) {
            return;
        }

        float[] inertialCoordinates = null;
        if (rotationMatrix != null) {
            inertialCoordinates =
                new float[] {
                    rotationMatrix[0] * acceleration[0] + rotationMatrix[1] * acceleration[1]
                            + rotationMatrix[2] * acceleration[2],
                    rotationMatrix[3] * acceleration[0] + rotationMatrix[4] * acceleration[1]
                            + rotationMatrix[5] * acceleration[2],
                    rotationMatrix[6] * acceleration[0] + rotationMatrix[7] * acceleration[1]
                            + rotationMatrix[8] * acceleration[2]
                };
        }

        if (inertialCoordinates != null) {
            builder.setAccelerationX(inertialCoordinates[0]);
            builder.setAccelerationY(inertialCoordinates[1]);
            builder.setAccelerationZ(inertialCoordinates[2]);
        }
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // Events that hasNaNValue flags are dropped, so a NaN never reaches the builder or the
        // stored vectors.
        if (event == null || event.values == null || hasNaNValue(event.values)) {
            return;
        }

        switch (event.sensor.getType()) {
            // The first three values are the quaternion's vector part; when the scalar part is
            // absent it is recovered as sqrt(1 - x² - y² - z²), clamped to 0 if rounding makes it
            // negative, e.g. (0.6, 0, 0) gives w = 0.8.
            case Sensor.TYPE_ROTATION_VECTOR: {
                float[] unitQuaternion = new float[4];

                if (event.values.length >= 4) {
                    unitQuaternion[0] = event.values[3];
                } else {
                    unitQuaternion[0] = 1 - event.values[0] * event.values[0]
                            - event.values[1] * event.values[1] - event.values[2] * event.values[2];
                    unitQuaternion[0] = (unitQuaternion[0] > 0) ? (float) Math.sqrt(unitQuaternion[0]) : 0;
                }
                unitQuaternion[1] = event.values[0];
                unitQuaternion[2] = event.values[1];
                unitQuaternion[3] = event.values[2];

                builder.setQuaternionX(unitQuaternion[1]);
                builder.setQuaternionY(unitQuaternion[2]);
                builder.setQuaternionZ(unitQuaternion[3]);
                builder.setQuaternionW(unitQuaternion[0]);
            } break;
            case Sensor.TYPE_PROXIMITY: {
                // A reading of 2.0 or less sets proximity true, e.g. 0 gives true and 5 gives
                // false.
                builder.setProximity(!(event.values[0] > 2.0));
            } break;
            case Sensor.TYPE_ACCELEROMETER: {
                if (filter != null) {
                    long timestamp = Clock.now();
                    // When no linear-acceleration sensor exists, the filter's gravity estimate
                    // stands in for the gravity sensor; nothing is updated until it returns an
                    // estimate.
                    float[] gravityEstimate = filter.estimateGravity(event.values, timestamp);
                    if (gravityEstimate != null) {
                        gravity = gravityEstimate;
                        // Orientation is refreshed before acceleration so this sample is rotated
                        // with the matrix built from its own gravity estimate.
                        updateOrientation();
                        updateAcceleration(
                            new float[] {
                                event.values[0] - gravityEstimate[0],
                                event.values[1] - gravityEstimate[1],
                                event.values[2] - gravityEstimate[2]
                            });
                    }
                }
            } break;
            case Sensor.TYPE_GRAVITY: {
                // Copies the array so later events cannot change the stored vector.
                gravity = event.values.clone();
                updateOrientation();
            } break;
            case Sensor.TYPE_LINEAR_ACCELERATION: {
                updateAcceleration(event.values);
            } break;
            case Sensor.TYPE_GYROSCOPE: {
                builder.setGyroscopeX(event.values[0]);
                builder.setGyroscopeY(event.values[1]);
                builder.setGyroscopeZ(event.values[2]);
            } break;
            case Sensor.TYPE_MAGNETIC_FIELD: {
                geomagnetic = event.values.clone();
                updateOrientation();
            } break;
            default:
                // Sensor types not handled above leave the builder unchanged.
                return;
        }
    }

    /** Starts receiving updates from motion sensors. */
    @Override
    public synchronized void startUpdates() {
        // With rate 5 this is 0.2 × MICROSECONDS_PER_SECOND, truncated to an int.
        int sampleIntervalMicros = (int) (1.0f / rate * MICROSECONDS_PER_SECOND);

        /**
         * Use approximate magnetic field values when the magnetic field cannot be sensed.
         */
        if (!hasSensor(Sensor.TYPE_MAGNETIC_FIELD)) {
            // A fixed field vector lets orientation be computed from gravity alone on devices
            // without a magnetometer.
            geomagnetic = new float[] {11.0f, 54.0f, -21.0f};
        }

        registerSensor(Sensor.TYPE_PROXIMITY, sampleIntervalMicros);
        registerSensor(Sensor.TYPE_LINEAR_ACCELERATION, sampleIntervalMicros);
        // Without a linear-acceleration sensor, the raw accelerometer is registered so the
        // ACCELEROMETER branch can subtract the filter's gravity estimate.
        if (!hasSensor(Sensor.TYPE_LINEAR_ACCELERATION)) {
            /* We'll be estimating linear acceleration manually when we have the raw accelerometer. */
            registerSensor(Sensor.TYPE_ACCELEROMETER, sampleIntervalMicros);
        } else {
            registerSensor(Sensor.TYPE_LINEAR_ACCELERATION, sampleIntervalMicros);
        }
        registerSensor(Sensor.TYPE_GYROSCOPE, sampleIntervalMicros);
        /* Orientation sensors are sampled at twice the rate. */
        registerSensor(Sensor.TYPE_MAGNETIC_FIELD, sampleIntervalMicros / 2);
        registerSensor(Sensor.TYPE_GRAVITY, sampleIntervalMicros / 2);
        registerSensor(Sensor.TYPE_ROTATION_VECTOR, sampleIntervalMicros / 2);

        /* Poll the latest motion sample at a fixed delay. */
        if (executor.isShutdown()) {
            executor = new LoggingScheduledExecutor(1, new NamedThreadFactory("ZDExecService2"));
        }
        // First run comes one interval after start; with a fixed delay, each later run starts one
        // interval after the previous one ends.
        updateFuture = executor.scheduleWithFixedDelay(
            new SampleTask(), sampleIntervalMicros, sampleIntervalMicros,
            TimeUnit.MICROSECONDS);

        Logger2.info(
            "MotionManager", "handleStart", "Started motion updates");
    }

    /** Stops receiving updates from motion sensors. */
    @Override
    public synchronized void stopUpdates() {
        unregisterSensors();
        // Clearing these means a restart waits for fresh gravity and field readings before a new
        // matrix is computed.
        gravity = null;
        geomagnetic = null;

        // Cancels first without interrupting so a running SampleTask can finish; waiting errors
        // are ignored, and the task is interrupted only if the future is still not done.
        updateFuture.cancel(false);
        try {
            updateFuture.get(5, TimeUnit.SECONDS);
        } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException ex) {
        }
        if (!updateFuture.isDone()) {
            updateFuture.cancel(true);
        }

        executor.shutdown();

        Logger2.info(
            "MotionManager", "handleStop", "Stopped motion updates");
    }

    /** Creates a MotionManager.
     *  Returns non-null. */
    public static MotionManager create(Context context, final TripDataStore dataStore) {
        // The callback runs on the background thread, copies the sample with a received-at time,
        // then queues and broadcasts it through the data store.
        return new MotionManager(context, new MotionCallback() {
            @Override
            public void onMotion(Motion motion) {
                SdkUtils.assertOnBackgroundThread();
                Motion receivedMotion = new Motion.Builder(motion).setReceivedAtTimestamp(Clock.now()).build();
                dataStore.addPending(receivedMotion);
                dataStore.broadcastDataPoint(receivedMotion, "com.gallevo.sdk.Motion");
            }
        }, 5);
    }

    /**
     * Static accessor that SampleTask uses to build the snapshot through the synchronized
     * buildMotion.
     */
    public static Motion motionOf(MotionManager x) {
        return x.buildMotion();
    }

    public static MotionCallback listenerOf(MotionManager x) {
        return x.listener;
    }
}

/*
 * Turns raw accelerometer, rotation-vector and pressure events into timestamped
 * AccidentRawAccelerometer, AccidentMotion and Barometer records. Each record goes to the listener
 * on the background handler. startUpdates registers the accelerometer and rotation vector at a
 * 0.01 s period and pressure at five samples per second; stopUpdates calls unregisterSensors.
 * Unlike MotionManager it keeps no fused state: each event yields one record built from that event
 * alone, stamped with the event's own sensor time.
 */
package com.gallevo.sdk.detection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import app.core2.Logger2;
import app.upload.BackgroundHandler;
import app.upload.BaseMotionManager;

import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.utilities.Clock;

public class RawMotionManager extends BaseMotionManager {
    /** Receives motion events from the manager. */
    public interface RawMotionListener {
        void onMotion(AccidentMotion x);
        void onBarometer(Barometer x);
        void onRawAccelerometer(AccidentRawAccelerometer y);
    }

    private RawMotionListener listener;

    public RawMotionManager(Context context, RawMotionListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Starts receiving updates from motion sensors. */
    @Override
    public synchronized void startUpdates() {
        Logger2.info(
            "RawMotionManager", "handleStart", "Started motion updates");

        // 0.01 s per sample is 100 samples per second, so the interval is one hundredth of
        // MICROSECONDS_PER_SECOND.
        float motionSamplingPeriod = .01f; /* (s) */
        int sampleIntervalMicros = (int)(motionSamplingPeriod * MICROSECONDS_PER_SECOND);
        registerSensor(Sensor.TYPE_ACCELEROMETER, sampleIntervalMicros);
        registerSensor(Sensor.TYPE_ROTATION_VECTOR, sampleIntervalMicros);

        // Holds a rate in samples per second, so the interval below is 1/5 = 0.2 of
        // MICROSECONDS_PER_SECOND.
        int barometerSamplePeriod = 5; /* samples/s */
        int barometerSampleIntervalMicros = (int)((1.f / barometerSamplePeriod) * MICROSECONDS_PER_SECOND);
        registerSensor(Sensor.TYPE_PRESSURE, barometerSampleIntervalMicros);
    }

    /** Stops receiving updates from motion sensors. */
    @Override
    public synchronized void stopUpdates() {
        unregisterSensors();
        Logger2.info(
            "RawMotionManager", "handleStop", "Stopped motion updates");
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // Events that hasNaNValue flags produce no record at all.
        if (event == null || event.values == null || hasNaNValue(event.values)) {
            return;
        }

        // SensorEvent timestamps are in nanoseconds; integer division gives milliseconds before
        // Clock.toEpochMillis, e.g. 5,000,000,000 ns becomes 5000.
        long timestamp = Clock.toEpochMillis(event.timestamp / 1000000);

        Runnable postExecute = null;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ROTATION_VECTOR: {
                {
                    float[] unitQuaternion = new float[4];

                    // Same quaternion recovery as MotionManager: the scalar part is read when
                    // present, otherwise derived from the unit-length rule and clamped at zero.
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

                    double[] eulerAngles = new double[3];

                    float q0 = unitQuaternion[0];
                    float q1 = unitQuaternion[1];
                    float q2 = unitQuaternion[2];
                    float q3 = unitQuaternion[3];

                    // For the identity quaternion (w=1, x=y=z=0), roll is atan2(0,1)=0, pitch is
                    // asin(0)=0 and yaw is atan2(0,1)=0.
                    eulerAngles[0] = Math.atan2(2 * (q2 * q0 + q1 * q3), -(q1 * q1) - q2 * q2 + q3 * q3 + q0 * q0);  // roll
                    eulerAngles[1] = Math.asin(-(2 * (q2 * q3 - q1 * q0)));                                           // pitch
                    eulerAngles[2] = Math.atan2(2 * (q3 * q0 + q1 * q2), -(q1 * q1) + q2 * q2 - q3 * q3 + q0 * q0);  // yaw

                    // Built on the sensor thread and held in a final local so the posted Runnable
                    // carries this exact record.
                    final AccidentMotion motion = new AccidentMotion.Builder()
                            .setRoll(eulerAngles[0])
                            .setPitch(eulerAngles[1])
                            .setYaw(eulerAngles[2])
                            .setTimestamp(timestamp)
                            .build();

                    postExecute = new Runnable() {
                        @Override
                        public void run() {
                            listenerOf(RawMotionManager.this).onMotion(motion);
                        }
                    };
                }
                break;
            }
            case Sensor.TYPE_ACCELEROMETER: {
                {
                    // Values are copied into a new record at once, so the listener never reads the
                    // event's array later.
                    final AccidentRawAccelerometer accelerometer = new AccidentRawAccelerometer();
                    accelerometer.accelerationX = event.values[0];
                    accelerometer.accelerationY = event.values[1];
                    accelerometer.accelerationZ = event.values[2];
                    accelerometer.timestamp = timestamp;

                    postExecute = new Runnable() {
                        @Override
                        public void run() {
                            listenerOf(RawMotionManager.this).onRawAccelerometer(accelerometer);
                        }
                    };

                }
                break;
            }
            case Sensor.TYPE_PRESSURE: {
                final Barometer barometer = new Barometer();
                barometer.pressure = event.values[0];
                barometer.timestamp = timestamp;

                postExecute = new Runnable() {
                    @Override
                    public void run() {
                        listenerOf(RawMotionManager.this).onBarometer(barometer);
                    }
                };
            } break;
        }

        // Unhandled sensor types leave postExecute null, so nothing is posted for them.
        if (postExecute != null) {
            BackgroundHandler.post(getAppContext(), postExecute);
        }
    }

    public static RawMotionListener listenerOf(RawMotionManager x) {
        return x.listener;
    }
}

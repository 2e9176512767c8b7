/*
 * Connects a RawMotionManager to a TripManager. Each raw accelerometer, motion and barometer
 * sample the manager delivers is stamped with Clock.now() as its receive time. It is then passed
 * straight to the matching TripManager add method.
 */
package com.gallevo.sdk.manager;

import android.content.Context;

import com.gallevo.sdk.data.AccidentMotion;
import com.gallevo.sdk.data.AccidentRawAccelerometer;
import com.gallevo.sdk.data.Barometer;
import com.gallevo.sdk.detection.DefaultValues;
import com.gallevo.sdk.detection.RawMotionManager;
import com.gallevo.sdk.utilities.Clock;

/**
 * Receives accident sensor samples, stamps them with the receive time and passes them to the TripManager.
 */
public class AccidentSensors {
    public boolean active;
    public RawMotionManager sensorManager;

    public AccidentSensors(final Context context, final TripManager tripManager) {
        final RawMotionManager.RawMotionListener rawMotionListener =
                new RawMotionManager.RawMotionListener() {
                    @Override
                    public void onRawAccelerometer(AccidentRawAccelerometer rawAccel) {
                        // Accelerometer and barometer samples are stamped in place, so the object
                        // the manager delivered is the one passed on.
                        rawAccel.receivedAtTimestamp = Clock.now();
                        tripManager.addAccidentRawAccelerometer(rawAccel);
                    }

                    @Override
                    public void onMotion(AccidentMotion motion) {
                        // Motion samples are copied through the Builder with the new receive time,
                        // and the TripManager receives that built copy instead of the delivered
                        // instance.
                        AccidentMotion motion_ = new AccidentMotion.Builder(motion)
                                .setReceivedAtTimestamp(Clock.now())
                                .build();
                        tripManager.addAccidentMotion(motion_);
                    }

                    @Override
                    public void onBarometer(Barometer barometer) {
                        barometer.receivedAtTimestamp = Clock.now();
                        tripManager.addBarometer(barometer);
                    }
                };
        int sensorSamplingInMillis = DefaultValues.DEFAULT_ID;
        // The listener is registered only here, and the manager is kept in a public field for
        // callers to reach.
        this.sensorManager = new RawMotionManager(context, rawMotionListener);
    }
}

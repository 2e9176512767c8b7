package app.upload;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import app.core2.Logger2;

/**
 * Base class for all sensors that makes it easy to add methods that will be called on all
 * subclasses
 */
public abstract class BaseMotionManager implements SensorEventListener {
    private Context appContext;
    private Handler handler;
    private SensorManager sensorManager;
    private boolean running;

    /**
     * 1,000,000; registerListener takes its delay in microseconds.
     */
    public static final int MICROSECONDS_PER_SECOND = (int) Math.pow(10, 6);

    public BaseMotionManager(Context context) {
        // Only the application context is kept, not the caller's context.
        this.appContext = context.getApplicationContext();
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Sensor callbacks are delivered on this shared handler.
        this.handler = SensorUpdates.updateHandler;
    }

    public boolean hasSensor(int sensorType) {
        return sensorManager.getDefaultSensor(sensorType) != null;
    }

    /**
     * Returns the registerListener result; use hasSensor to check the sensor exists.
     */
    public synchronized boolean registerSensor(int sensorType, int delayUs) {
        return sensorManager.registerListener(
                this, sensorManager.getDefaultSensor(sensorType), delayUs, handler);
    }

    public synchronized void unregisterSensors() {
        sensorManager.unregisterListener(this);
    }

    public abstract void startUpdates();

    public abstract void stopUpdates();

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    public synchronized boolean isRunning() {
        return running;
    }

    /**
     * Starts necessary sensor updates.
     */
    public void start() {
        // No-op if already running; running is set only after startUpdates returns.
        if (isRunning()) {
            return;
        }

        startUpdates();
        running = true;

        Logger2.info("BaseMotionManager", "start",
                getClass() + ":Started motion updates");
    }

    /**
     * Stops updates from the core motion sensors.
     */
    public void stop() {
        // No-op if not running; running is cleared only after stopUpdates returns.
        if (!isRunning()) {
            return;
        }

        stopUpdates();
        running = false;
    }

    /**
     * Checks if any of these values given equals NaN.
     */
    public boolean hasNaNValue(float[] values) {
        // An empty array gives false.
        for (float x : values) {
            if (Float.isNaN(x)) {
                return true;
            }
        }
        return false;
    }

    /**
     * used by subclass to get the application context.
     */
    public Context getAppContext() {
        return appContext;
    }
}

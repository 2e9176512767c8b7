package app.upload;

import android.hardware.SensorManager;

import app.core2.SlidingPointsWindow;

/**
 * A Savitzky-Golay filter that smooths 3-axis accelerometer data
 * (and then divides by the magnitude to produce a gravity vector)
 * to improve the estimation of gravity vector for dynamic accelerometer
 * readings. It uses a window of size 29.
 */
public class GravityFilter {
    // Sliding window parameters
    private final static int WINDOWSIZE = 29;

    // This gets reset when the time gap between 2 consecutive readings exceeds this limit
    private final static int MAX_TIME_GAP_MS = 5000;

    // Smoothing weights for points each size of the window
    public static final float[] SMOOTHING_WEIGHTS = new float[] {
            -0.005104f, -0.0064924f, -0.0089983f, -0.0104089f, -0.009615f, -0.0055349f, 0.0026414f,
            0.0152066f, 0.0317737f, 0.0512001f, 0.0717052f, 0.0910687f, 0.1069919f, 0.1174646f, 0.1211156f,
            0.1174646f, 0.1069919f, 0.0910687f, 0.0717052f, 0.0512001f, 0.0317737f, 0.0152066f, 0.0026414f,
            -0.0055349f, -0.009615f, -0.0104089f, -0.0089983f, -0.0064924f, -0.005104f
    };

    // Sliding windows for each axis
    public SlidingPointsWindow<Float> xWindow;
    public SlidingPointsWindow<Float> yWindow;
    public SlidingPointsWindow<Float> zWindow;

    // Timestamp in epoch milliseconds for the previous reading
    public long lastTimestampMs = -1;

    public GravityFilter() {
        resetWindows();
    }

    public final void resetWindows() {
        xWindow = new SlidingPointsWindow<>(WINDOWSIZE, Float.class);
        yWindow = new SlidingPointsWindow<>(WINDOWSIZE, Float.class);
        zWindow = new SlidingPointsWindow<>(WINDOWSIZE, Float.class);
    }

    /**
     * Estimate the gravity vector from dynamic accelerometer reading.
     * Uses Savitzky-Golay filter for smoothing.
     *
     * @param accelArray float[] of length 3 with accelerometer readings.
     * @param timestampMs timestamp for this reading
     * @return float[] of length 3 with gravity vector, or null until the window is full
     */
    public float[] estimateGravity(float[] accelArray, long timestampMs) {

        // Reset windows if time-gap too much
        if (lastTimestampMs != -1 && timestampMs - lastTimestampMs > MAX_TIME_GAP_MS) {
            // A gap of more than 5000 ms since lastTimestampMs drops all buffered samples on every
            // axis. The first reading never resets, because lastTimestampMs is -1.
            resetWindows();
        }
        lastTimestampMs = timestampMs;

        // A wrong-length array adds no sample but still returns null.
        if (accelArray.length != 3) return null;

        xWindow.add(accelArray[0]);
        yWindow.add(accelArray[1]);
        zWindow.add(accelArray[2]);

        // If window not full return
        if (xWindow.getPoints().size() < WINDOWSIZE) {
            // The first 28 readings return null. Only xWindow is checked, since all three axes
            // grow together.
            return null;
        }

        // Smooth using SavitzkyGolay filtering
        float smoothX = 0f;
        float smoothY = 0f;
        float smoothZ = 0f;

        // The weights are symmetric: index i equals index 28 - i. Each step sums point i with
        // point 28 - i and multiplies once. For example, step 0 pairs points 0 and 28 under
        // -0.005104. Index 14 is the centre and is used once.
        for(int slideIndex = 0; slideIndex <= 14; slideIndex++) {
            int reverseSlideIndex = WINDOWSIZE - slideIndex - 1;
            float weight = SMOOTHING_WEIGHTS[slideIndex];
            if(slideIndex == reverseSlideIndex) {
                smoothX = smoothX + weight * xWindow.getPoints().get(slideIndex);
                smoothY = smoothY + weight * yWindow.getPoints().get(slideIndex);
                smoothZ = smoothZ + weight * zWindow.getPoints().get(slideIndex);
            }
            else {
                smoothX = smoothX +
                        weight * (xWindow.getPoints().get(slideIndex) +
                                xWindow.getPoints().get(reverseSlideIndex));
                smoothY = smoothY +
                        weight * (yWindow.getPoints().get(slideIndex) +
                                yWindow.getPoints().get(reverseSlideIndex));
                smoothZ = smoothZ +
                        weight * (zWindow.getPoints().get(slideIndex) +
                                zWindow.getPoints().get(reverseSlideIndex));
            }
        }

        // Scaling by this magnitude gives a vector of length STANDARD_GRAVITY. If all three sums
        // are 0, the components come out as NaN.
        float smoothMagnitude = (float) Math.sqrt(smoothX * smoothX + smoothY * smoothY +
                smoothZ * smoothZ);
        return new float[]{
                smoothX * SensorManager.STANDARD_GRAVITY / smoothMagnitude,
                smoothY * SensorManager.STANDARD_GRAVITY / smoothMagnitude,
                smoothZ * SensorManager.STANDARD_GRAVITY / smoothMagnitude
        };
    }
}

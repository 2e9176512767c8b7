package com.gallevo.sdk.cdetectorlib;

/**
 * Wrapper of the detector library's trip processor (stand-in, see cdetectorlibJNI): the SDK's trip
 * processor extends it; the analysis result of the last trip is kept in tripResult.
 */
public class CTripProcessor {

    /** The processor's result for a finished trip. */
    public static class s463a0dd {
        public final long swigCPtr;
        /** Fraction of the distance that looked like public transport; -1 when not analysed. */
        public double pgrDistanceFraction = -1;

        public s463a0dd() {
            this.swigCPtr = cdetectorlibJNI.allocate(this);
        }
    }

    public final long swigCPtr;
    protected s463a0dd tripResult = new s463a0dd();

    public CTripProcessor() {
        this.swigCPtr = cdetectorlibJNI.allocate(this);
    }

    /** One 100 Hz sensor sample; the stand-in keeps only the time of the newest. */
    public void onSensorSample(boolean flag, long timestamp, double x, double y, double z) {
        lastSensorTimestamp = Math.max(lastSensorTimestamp, timestamp);
    }

    public long lastSensorTimestamp = -1;

    public s463a0dd getTripResult() {
        return tripResult;
    }
}

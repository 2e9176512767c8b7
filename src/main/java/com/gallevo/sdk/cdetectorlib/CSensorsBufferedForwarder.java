package com.gallevo.sdk.cdetectorlib;

/**
 * Wrapper of the detector library's forwarder of batched 100 Hz sensor samples into a trip
 * processor (stand-in, see cdetectorlibJNI): samples reach the processor's onSensorSample.
 */
public class CSensorsBufferedForwarder {
    public final long swigCPtr;
    public final CTripProcessor processor;

    public CSensorsBufferedForwarder(CTripProcessor processor) {
        this.processor = processor;
        this.swigCPtr = cdetectorlibJNI.allocate(this);
    }

    void onSample(boolean flag, long timestamp, double x, double y, double z) {
        processor.onSensorSample(flag, timestamp, x, y, z);
    }
}

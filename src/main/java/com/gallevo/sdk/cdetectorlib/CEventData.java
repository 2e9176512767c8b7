package com.gallevo.sdk.cdetectorlib;

/** Wrapper of the detector library's per-detector event data (stand-in, see cdetectorlibJNI). */
public class CEventData {
    public final long swigCPtr;
    public final boolean swigCMemOwn;

    public CEventData(long cPtr, boolean cMemoryOwn) {
        this.swigCPtr = cPtr;
        this.swigCMemOwn = cMemoryOwn;
    }
}

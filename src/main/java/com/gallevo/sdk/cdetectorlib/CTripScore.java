package com.gallevo.sdk.cdetectorlib;

/** Wrapper of a trip score the detector library's scorer made (stand-in, see cdetectorlibJNI). */
public class CTripScore {
    public final long swigCPtr;
    public final boolean swigCMemOwn;

    public CTripScore(long cPtr, boolean cMemoryOwn) {
        this.swigCPtr = cPtr;
        this.swigCMemOwn = cMemoryOwn;
    }
}

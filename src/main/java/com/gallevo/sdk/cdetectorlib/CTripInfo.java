package com.gallevo.sdk.cdetectorlib;

/** Wrapper of the trip facts the detector library's scorer reads (stand-in, see cdetectorlibJNI). */
public class CTripInfo {
    public final long swigCPtr;

    public CTripInfo() {
        this.swigCPtr = cdetectorlibJNI.newTripInfo();
    }
}

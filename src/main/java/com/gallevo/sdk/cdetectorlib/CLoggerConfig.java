package com.gallevo.sdk.cdetectorlib;

import app.trip.enums.LogLevel;

import com.gallevo.sdk.utilities.JLoggerSink;

/** Where and from which level the detector library logs (stand-in, see cdetectorlibJNI). */
public class CLoggerConfig {
    public final long swigCPtr;
    public final LogLevel level;
    public final JLoggerSink sink;

    public CLoggerConfig(LogLevel level, JLoggerSink sink) {
        this.level = level;
        this.sink = sink;
        this.swigCPtr = cdetectorlibJNI.allocate(this);
    }
}

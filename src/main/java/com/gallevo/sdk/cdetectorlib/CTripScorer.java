package com.gallevo.sdk.cdetectorlib;

/** Wrapper of the detector library's trip scorer (stand-in, see cdetectorlibJNI). */
public class CTripScorer {

    /** The scorer's configuration: where it logs. */
    public static class Config {
        public final long swigCPtr;
        CLoggerConfig loggerConfig;

        public Config() {
            this.swigCPtr = cdetectorlibJNI.allocate(this);
        }
    }

    public final long swigCPtr;
    public final Config config;

    public CTripScorer(Config config) {
        this.config = config;
        this.swigCPtr = cdetectorlibJNI.allocate(this);
    }
}

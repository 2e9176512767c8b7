/*
 * Per-level logging settings and state. Each level pairs a detection-library log level with a file
 * count limit and a sink size, and owns its own sink list, lock object and writer. Because enum
 * constants are singletons, this mutable state is shared across the whole process.
 */
package app.core2;

import app.trip.records.LogHeader;
import app.trip.records.SdkLogEntry;

import java.util.ArrayList;
import java.util.List;

public enum LogLevel {
    ERROR(com.gallevo.sdk.detection.LogLevel.Error, 1, 1000),
    WARN(com.gallevo.sdk.detection.LogLevel.Warn, 50, 1000),
    INFO(com.gallevo.sdk.detection.LogLevel.Info, 50, 1000),
    DEBUG(com.gallevo.sdk.detection.LogLevel.Debug, 50, 1000),
    /**
     * Second argument is the most log files kept for the level, third the sink's maxSize.
     */
    VERBOSE(com.gallevo.sdk.detection.LogLevel.Verbose, 75, 1000);
    public final com.gallevo.sdk.detection.LogLevel category;
    public final int maxSize;
    public final int maxFileCount;
    /**
     * Each level gets its own empty list and lock when the enum is initialized; writer starts as
     * null.
     */
    public final List<SdkLogEntry> sinks;
    public final Object lock;
    public LogHeader writer;

    LogLevel(com.gallevo.sdk.detection.LogLevel logLevel, int maxFileCount, int maxSize) {
        this.category = logLevel;
        this.maxFileCount = maxFileCount;
        this.maxSize = maxSize;
        this.sinks = new ArrayList();
        this.lock = new Object();
        this.writer = null;
    }
}

/*
 * Carries the log directory that LogWriteTask sweeps for old files; the default subclass adds no
 * behavior of its own.
 */
package app.logging;

public abstract class LogFileCleaner {
    public final LogDirectory logDirectory;

    public LogFileCleaner(LogDirectory logDirectory) {
        this.logDirectory = logDirectory;
    }

    public static class DefaultLogFileCleaner extends LogFileCleaner {
        public DefaultLogFileCleaner(LogDirectory logDirectory) {
            super(logDirectory);
        }
    }
}

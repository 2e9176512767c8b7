/*
 * A Timber tree that persists log lines to daily files: it owns the log directory, formatter and
 * cleaner, and hands each call to a single background thread, so writes and old-file sweeps run
 * one at a time in the order they were logged.
 */
package app.logging;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AndroidLogTree extends timber.log.Timber.Tree {
    public final LogFileCleaner cleaner;
    public final ExecutorService executor;
    public final LogDirectory fileManager;
    public final LogFormat formatter;

    public AndroidLogTree(Context context) {
        this.fileManager = new LogDirectory(context);
        this.formatter = new LogFormat();
        this.cleaner = new LogFileCleaner.DefaultLogFileCleaner(this.fileManager);
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    protected void log(int i, String str, String str2, Throwable th) {
        this.executor.execute(new LogWriteTask(this, i, str, str2));
    }
}

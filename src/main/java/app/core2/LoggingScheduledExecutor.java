/*
 * Scheduled thread pool that logs the message of any task failure once the task finishes,
 * including failures that would otherwise stay inside the task's Future.
 */
package app.core2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public class LoggingScheduledExecutor extends ScheduledThreadPoolExecutor {
    public LoggingScheduledExecutor(int i, ThreadFactory threadFactory) {
        super(i, threadFactory);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // This pool runs its tasks inside Futures, so t arrives null for them. get() on a finished
        // Future rethrows a failure as an ExecutionException, whose cause is logged; a
        // cancellation is ignored, and an interrupt is re-flagged on the thread.
        if (t == null && (r instanceof Future) && ((Future) r).isDone()) {
            try {
                ((Future) r).get();
            } catch (CancellationException ce) {
                // do nothing
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
        }
        if (t instanceof RuntimeException) {
            RuntimeException runtimeException = (RuntimeException) t;
            runtimeException.getCause();
        }


        if (null != t) {
            Logger2.log("GallevoScheduledExecutor", "afterExecute", t.getMessage());
        }
    }
}

/*
 * Counts requests in flight and sizes one shared executor to that count, so each active request
 * can have a worker thread of its own. Callers pair startRequest with finishRequest around their
 * work and submit tasks through getExecutor.
 */
package com.dorrotro.android.client.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IntentQueue {
    private static final String TAG = IntentQueue.class.getSimpleName();

    private static int activeRequests = 0;

    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static void finishRequest() {
        // The pool is not resized here; it keeps its size until the next startRequest matches it
        // to the count.
        --activeRequests;
    }

    public static ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public static void startRequest() {
        if (++activeRequests > 1) {
            Logger.w(TAG, activeRequests + " concurrently active requests");
        }

        // Match the pool size to the number of active requests.
        if (executor.getCorePoolSize() != activeRequests) {
            Logger.w(TAG, "Setting Pool Size to " + activeRequests);
            // Core size may not exceed the maximum, so the order matters: growing from 1 to 2
            // raises the maximum first, while shrinking lowers the core size first.
            if (activeRequests > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(activeRequests);
                executor.setCorePoolSize(activeRequests);
            } else {
                executor.setCorePoolSize(activeRequests);
                executor.setMaximumPoolSize(activeRequests);
            }
        }
    }
}

/*
 * Runs one log upload cycle and reposts the service's follow-up task on its handler. The wait
 * comes from computeWaitPeriod, which is given the cache age, the default check interval and a
 * LogFileCheck. Once five failures are counted, the default interval is used instead.
 */
package app.accessibility.overlay;

import android.os.Handler;

import app.di.provider.UtcClock;

import com.dallenia.safepath.family.core.services.LocalVpnService;

import java.util.concurrent.TimeUnit;

public final class LogsUploadTask implements Runnable {

    public final LocalVpnService vpnService;

    public LogsUploadTask(LocalVpnService vpnService) {
        this.vpnService = vpnService;
    }

    @Override
    public final void run() {
        long start = UtcClock.now();
        long interval = vpnService.categoryRepository.getCacheAge();
        long delay = LocalVpnService.checkIntervalMillis;
        long nextDelay = vpnService.computeWaitPeriod(interval, delay, new LogFileCheck(vpnService));
        // after too many failures the default delay is used
        if (vpnService.logsUploadFailures < 5L) {
            delay = nextDelay;
        }
        // If the handler thread has ended, nothing is posted and the cycle stops.
        if (vpnService.handlerThread.isAlive()) {
            long now = UtcClock.now();
            Handler handler = vpnService.handler;
            // Time spent in this run is subtracted so the period counts from its start; for
            // example, a delay of 60000 ms with 2000 ms elapsed posts after 58000 ms.
            long remaining = delay - now + start;
            handler.postDelayed(vpnService.followUpTask, remaining);
            timber.log.Timber.i("Scheduling logs upload in %s", TimeUnit.MILLISECONDS.toSeconds(remaining));
        }
    }
}

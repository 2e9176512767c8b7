/*
 * Runs one settings cycle and reposts the service's initial task on its handler. computeWaitPeriod
 * is given the sync interval, the default service timeout and a SettingsCheck. Its result is used
 * only while fewer than five settings failures are counted; otherwise the default timeout applies.
 */
package app.accessibility.overlay;

import android.os.Handler;

import app.di.provider.UtcClock;

import com.dallenia.safepath.family.core.services.LocalVpnService;

import java.util.concurrent.TimeUnit;

public final class SettingsDownloadTask implements Runnable {

    public final LocalVpnService vpnService;

    public SettingsDownloadTask(LocalVpnService vpnService) {
        this.vpnService = vpnService;
    }

    @Override
    public final void run() {
        long start = UtcClock.now();
        long interval = vpnService.categoryRepository.getSyncInterval();
        long delay = LocalVpnService.serviceTimeoutMillis;
        long nextDelay = vpnService.computeWaitPeriod(interval, delay, new SettingsCheck(vpnService));
        // after too many failures the default delay is used
        if (vpnService.settingsDownloadFailures < 5L) {
            delay = nextDelay;
        }
        // Posting stops once the handler thread is no longer alive, which ends the repeating
        // cycle.
        if (vpnService.handlerThread.isAlive()) {
            long now = UtcClock.now();
            Handler handler = vpnService.handler;
            // The elapsed time is subtracted so the period runs from this run's start; for
            // example, a delay of 30000 ms with 5000 ms spent posts after 25000 ms.
            long remaining = delay - now + start;
            handler.postDelayed(vpnService.initialTask, remaining);
            timber.log.Timber.i("Scheduling settings download in %s", TimeUnit.MILLISECONDS.toSeconds(remaining));
        }
    }
}

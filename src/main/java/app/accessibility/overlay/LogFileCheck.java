/*
 * Makes one log upload attempt for the VPN service and records the outcome in the service's
 * logsUploadFailures counter. LogsUploadTask reads that counter to choose its next delay.
 */
package app.accessibility.overlay;

import com.dallenia.safepath.family.core.services.LocalVpnService;

import java.io.File;

public final class LogFileCheck implements LocalVpnService.ReadyCheck {

    public final LocalVpnService vpnService;

    public LogFileCheck(LocalVpnService vpnService) {
        this.vpnService = vpnService;
    }

    // Uploads the log file if there is one and counts the failed attempts
    @Override
    public final boolean isReady() {
        boolean success = false;
        try {
            // The archive is built before the existence check, so if no file exists after this
            // call the attempt counts as a success.
            vpnService.vpnMonitor.createLogsArchive();
            File file = vpnService.vpnMonitor.getLogArchiveFile();
            timber.log.Timber.i("Log file exists? %s", file.exists());
            if (file.exists()) {
                // blockingGet holds the calling thread until the upload ends; failure comes back
                // as a returned Throwable, while null means it completed.
                Throwable error = vpnService.categoryRepository.uploadFile(file).blockingGet();
                if (error != null) {
                    timber.log.Timber.e(error);
                } else {
                    vpnService.vpnMonitor.deleteLogFiles();
                    success = true;
                }
            } else {
                success = true;
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // A success resets the counter, and a failure adds one but never past 5. After five
        // failures in a row it stays at 5, the value LogsUploadTask compares against.
        if (success) {
            vpnService.logsUploadFailures = 0L;
        } else {
            long failures = vpnService.logsUploadFailures;
            if (failures < 5L) {
                vpnService.logsUploadFailures = failures + 1L;
            }
        }
        return success;
    }
}

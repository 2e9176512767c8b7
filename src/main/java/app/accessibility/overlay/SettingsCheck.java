/*
 * Makes one blocking clearSession call on the category repository and records the outcome in the
 * service's settingsDownloadFailures counter. SettingsDownloadTask reads that counter when it
 * chooses its delay.
 */
package app.accessibility.overlay;

import com.dallenia.safepath.family.core.services.LocalVpnService;

public final class SettingsCheck implements LocalVpnService.ReadyCheck {

    public final LocalVpnService vpnService;

    public SettingsCheck(LocalVpnService vpnService) {
        this.vpnService = vpnService;
    }

    // Downloads the settings and counts the failed attempts
    @Override
    public final boolean isReady() {
        boolean success = false;
        try {
            Throwable error = vpnService.categoryRepository.clearSession().blockingGet();
            if (error != null) {
                timber.log.Timber.e(error);
            } else {
                success = true;
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // A success resets the counter to zero, and each failure adds one up to a ceiling of 5, so
        // a long outage leaves it at 5 instead of growing.
        if (success) {
            vpnService.settingsDownloadFailures = 0L;
        } else {
            long failures = vpnService.settingsDownloadFailures;
            if (failures < 5L) {
                vpnService.settingsDownloadFailures = failures + 1L;
            }
        }
        return success;
    }
}

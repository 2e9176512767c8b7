/*
 * Error consumer for a failed provisioning attempt. It hides progress, logs the throwable, sends a
 * PairDeviceError analytics event, and shows a message chosen from the device type and the error.
 * Wearables always get the wearable error dialog, whatever the cause. For other devices, a
 * RequestErrorException with NOT_FOUND or NOT_ALLOWED gets its own dialog. Any other error is
 * converted by k0 and passed to the fragment's findItem.
 */
package app.pairing.provision;

import android.os.Bundle;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.exception.RequestErrorException;

import java.util.Iterator;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.helpers.Helpers;
import app.network.api.error.ApiErrorCode;
import app.resources.StringResources;
import app.device.settings.DeviceSettings;

public final class ProvisionErrorHandler implements io.reactivex.functions.Consumer {

    public final SharedSecretPairingFragment fragment;

    public ProvisionErrorHandler(SharedSecretPairingFragment sharedSecretPairingFragment) {
        this.fragment = sharedSecretPairingFragment;
    }

    @Override
    public final void accept(Object obj) {
        SharedSecretPairingFragment pairingFragment = this.fragment;
        Throwable throwable = (Throwable) obj;
        // Progress is hidden first, so it stays hidden even if a later step here throws.
        pairingFragment.setProgressVisible(false);
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.i("onProvisionFailed", new Object[0]);
        logger.e(throwable);
        Bundle bundle = new Bundle();
        // ErrorType is filled from provisionMethod, not from the throwable; a null value is stored
        // as null.
        bundle.putString("ErrorType", pairingFragment.provisionMethod);
        // A null deviceType throws here, before any dialog is shown.
        bundle.putString("DeviceType", pairingFragment.deviceType.toString());
        AnalyticsTracker analytics = pairingFragment.analytics;
        analytics.ensureInitialized();
        AnalyticsTracker.Delegate listener = analytics.delegate;
        if (listener != null) {
            FirebaseEventLogger eventLogger = (FirebaseEventLogger) listener;
            // The event goes out only when a delegate exists and analytics are enabled; the dialog
            // choice below runs regardless.
            if (eventLogger.settings.isAnalyticsEnabled()) {
                eventLogger.firebaseAnalytics.a.d(null, "PairDeviceError", bundle, false, true, null);
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    Iterator iterator = Helpers.fireAndGetKeys(logger, "FirebaseAnalyticsEvent %s sent",
                            new Object[]{"PairDeviceError"}, bundle);
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        Object[] args = {"PairDeviceError", key, bundle.get(key)};
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", args);
                    }
                }
            }
        }

        // The wearable check comes before the error type. For example, a NOT_ALLOWED error on a
        // wearable still shows the wearable description.
        if (pairingFragment.deviceType == DeviceType.Wearable) {
            pairingFragment.showErrorDialog(StringResources.shared_secret_provision_pairing_not_found_error_dialog_title, StringResources.shared_secret_provision_pairing_wearable_error_dialog_description);
        } else if (throwable instanceof RequestErrorException) {
            ApiErrorCode errorCode = ((RequestErrorException) throwable).requestError;
            if (errorCode == ApiErrorCode.NOT_FOUND) {
                pairingFragment.showErrorDialog(StringResources.shared_secret_provision_pairing_not_found_error_dialog_title, StringResources.shared_secret_provision_pairing_not_found_error_dialog_description);
            } else if (errorCode == ApiErrorCode.NOT_ALLOWED) {
                pairingFragment.showErrorDialog(StringResources.shared_secret_provision_pairing_not_allowed_error_dialog_title, StringResources.shared_secret_provision_pairing_not_allowed_error_dialog_description);
            } else {
                // Any other API error code gets the same handling as a non-request error.
                pairingFragment.findItem(b.l.e.x.h.k0(throwable));
            }
        } else {
            pairingFragment.findItem(b.l.e.x.h.k0(throwable));
        }
    }
}

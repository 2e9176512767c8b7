/*
 * Scan button handler on the pairing screen. It logs a PairDeviceScanBtn analytics event tagged
 * with the device type, then asks for camera permission through the presenter's secret repository.
 * The permission result goes to ScannerLaunchConsumer, which opens the scanner activity only when
 * permission is granted. Errors go to ErrorLogConsumer.
 */
package app.pairing.provision;

import android.os.Bundle;
import android.view.View;

import java.util.Iterator;
import java.util.Objects;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.helpers.Helpers;
import app.provision.sharedsecret.ProvisionDependencies;
import app.device.settings.DeviceSettings;

public final class ScanButtonClickListener implements View.OnClickListener {

    public final SharedSecretPairingFragment fragment;

    public ScanButtonClickListener(SharedSecretPairingFragment sharedSecretPairingFragment) {
        this.fragment = sharedSecretPairingFragment;
    }

    @Override
    public final void onClick(View view) {
        SharedSecretPairingFragment sharedSecretPairingFragment = this.fragment;
        Objects.requireNonNull(sharedSecretPairingFragment);
        Bundle bundle = new Bundle();
        // deviceType must be non-null here, or toString throws before the permission request is
        // made.
        bundle.putString("DeviceType", sharedSecretPairingFragment.deviceType.toString());
        AnalyticsTracker analytics = sharedSecretPairingFragment.analytics;
        analytics.ensureInitialized();
        AnalyticsTracker.Delegate listener = analytics.delegate;
        // Analytics are skipped when there is no delegate or analytics are disabled, but the
        // permission request below still runs.
        if (listener != null) {
            FirebaseEventLogger eventLogger = (FirebaseEventLogger) listener;
            if (eventLogger.settings.isAnalyticsEnabled()) {
                eventLogger.firebaseAnalytics.a.d(null, "PairDeviceScanBtn", bundle, false, true, null);
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    Object[] eventArgs = {"PairDeviceScanBtn"};
                    // With event logging on, one debug line per bundle key follows the sent line.
                    Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", eventArgs, bundle);
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        Object[] args = {"PairDeviceScanBtn", key, bundle.get(key)};
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", args);
                    }
                }
            }
        }
        // Adding the subscription to the fragment's disposables means that clearing or disposing
        // that container also ends the pending permission request.
        io.reactivex.disposables.CompositeDisposable compositeDisposable = sharedSecretPairingFragment.disposables;
        ProvisionDependencies dependencies = sharedSecretPairingFragment.presenter;
        compositeDisposable.add(dependencies.secretRepository.requestCameraPermission(sharedSecretPairingFragment).subscribe(new ScannerLaunchConsumer(sharedSecretPairingFragment), ErrorLogConsumer.INSTANCE));
    }
}

/*
 * Continue handler on the provisioning intro screen. It logs a PairIntroBtn analytics event tagged
 * with the device type, then moves to the next screen. Wearables always go to
 * ParentalConsentFragment. Other devices go to the instructions screen when the provision
 * properties carry a valid instructions URL, and to the shared-secret pairing screen otherwise.
 * The fragment's onboarding flag is passed on to whichever screen opens.
 */
package app.pairing.provision;

import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import java.util.Iterator;
import java.util.Objects;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.family.devicetracking.ErrorDialogBuilder;
import app.helpers.Helpers;
import app.device.settings.DeviceSettings;

public final class IntroContinueClickListener implements View.OnClickListener {

    public final SharedSecretProvisionFragment fragment;

    public IntroContinueClickListener(SharedSecretProvisionFragment sharedSecretProvisionFragment) {
        this.fragment = sharedSecretProvisionFragment;
    }

    @Override
    public final void onClick(View view) {
        SharedSecretProvisionFragment sharedSecretProvisionFragment = this.fragment;
        Objects.requireNonNull(sharedSecretProvisionFragment);
        Bundle bundle = new Bundle();
        // deviceType must be set before a click, since toString on a null type throws before any
        // navigation.
        bundle.putString("DeviceType", sharedSecretProvisionFragment.deviceType.toString());
        AnalyticsTracker analytics = sharedSecretProvisionFragment.analytics;
        analytics.ensureInitialized();
        AnalyticsTracker.Delegate listener = analytics.delegate;
        // The event is sent only when a delegate exists and analytics are enabled in its settings;
        // navigation below runs either way.
        if (listener != null) {
            FirebaseEventLogger eventLogger = (FirebaseEventLogger) listener;
            if (eventLogger.settings.isAnalyticsEnabled()) {
                eventLogger.firebaseAnalytics.a.d(null, "PairIntroBtn", bundle, false, true, null);
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    Object[] eventArgs = {"PairIntroBtn"};
                    // With event logging on, one debug line follows per bundle key, for example a
                    // single line for DeviceType.
                    Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", eventArgs, bundle);
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        Object[] args = {"PairIntroBtn", key, bundle.get(key)};
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", args);
                    }
                }
            }
        }
        if (sharedSecretProvisionFragment.deviceType == DeviceType.Wearable) {
            Bundle put = Helpers.bundleWithBoolean("EXTRA_ONBOARDING_FLOW", sharedSecretProvisionFragment.onboardingFlow);
            ParentalConsentFragment parentalConsentFragment = new ParentalConsentFragment();
            parentalConsentFragment.setArguments(put);
            new ErrorDialogBuilder(sharedSecretProvisionFragment.getActivity()).replace(parentalConsentFragment, ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
            // The return keeps wearables out of the instructions or pairing choice below.
            return;
        }
        DeviceProvisionProperties provisionProperties = sharedSecretProvisionFragment.deviceProvisionProperties;
        // Null properties or a URL that URLUtil rejects fall back to the pairing screen, because
        // the info screen loads the instructions URL straight into its WebView.
        if (provisionProperties == null || !URLUtil.isValidUrl(provisionProperties.getInstructionsUrl())) {
            sharedSecretProvisionFragment.openAlternateScreen(sharedSecretProvisionFragment.onboardingFlow);
        } else {
            sharedSecretProvisionFragment.openInfoScreen(sharedSecretProvisionFragment.onboardingFlow);
        }
    }
}

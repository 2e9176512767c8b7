/*
 * Runs after shared-secret provisioning succeeds and receives the device UDID as a string. It logs
 * a PairDeviceSuccess analytics event with the device type and pair type, and records a follow-up
 * event that depends on the device type. It then hides the progress indicator, opens the success
 * activity with the provisioning extras, and finishes the host activity.
 */
package app.pairing.provision;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.helpers.Helpers;

import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionSuccessActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Manufacturer;

import java.util.Iterator;

public final class ProvisionSuccessConsumer implements io.reactivex.functions.Consumer {
    public final SharedSecretPairingFragment fragment;

    public ProvisionSuccessConsumer(SharedSecretPairingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void accept(final Object devicePropertiesString) {
        // The emitted value is the UDID that is passed to the success screen as EXTRA_DEVICE_UDID.
        String udid = (String) devicePropertiesString;
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.i("onProvisionSuccess", new Object[0]);
        Bundle bundle = new Bundle();
        // deviceType must not be null here, because toString() on null throws before anything is
        // logged.
        bundle.putString("DeviceType", fragment.deviceType.toString());
        bundle.putString("PairType", fragment.provisionMethod);
        AnalyticsTracker analyticsTracker = fragment.analytics;
        // The tracker is initialized before getEventLogger() is called. The event is sent only
        // when a logger exists and analytics are enabled in its settings, and the cast requires
        // the logger to be a FirebaseEventLogger.
        analyticsTracker.ensureInitialized();
        AnalyticsTracker.EventLogger eventLogger = analyticsTracker.getEventLogger();
        if (eventLogger != null) {
            FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) eventLogger;
            if (firebaseLogger.settings.isAnalyticsEnabled()) {
                firebaseLogger.firebaseAnalytics.a.d(null, "PairDeviceSuccess", bundle, false, true, null);
                // When event logging is enabled in the device settings, each key from the returned
                // iterator is also logged together with its value from the bundle.
                if (app.device.settings.DeviceSettings.isAnalyticsEventsLogging()) {
                    Iterator iterator = b.d.b.a.a.f0(logger, "FirebaseAnalyticsEvent %s sent",
                            new Object[]{"PairDeviceSuccess"}, bundle);
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                new Object[]{"PairDeviceSuccess", key, bundle.get(key)});
                    }
                }
            }
        }
        DeviceType deviceType = fragment.deviceType;
        // A tracker records OnboardingTrackerDoneBtn only while the fragment is attached to an
        // activity. A wearable from one manufacturer logs ContactAddedSuccess, and any other type
        // logs nothing more.
        if (deviceType == DeviceType.Tracker) {
            if (fragment.getActivity() != null) {
                fragment.deviceDataStore.sendEvent(fragment.getActivity(), "OnboardingTrackerDoneBtn");
            }
        } else if (deviceType == DeviceType.Wearable && fragment.manufacturer == Manufacturer.Coolpad) {
            fragment.analytics.logEvent("ContactAddedSuccess");
        }
        fragment.setProgressVisible(false);
        boolean onboardingFlow = fragment.onboardingFlow;
        Avatar avatar = fragment.avatar;
        DeviceProvisionProperties provisionProperties = fragment.provisionProperties;
        // The extras carry the UDID, onboarding flag, provisioning object, device type and avatar;
        // the device name is not among them.
        Bundle extras = new Bundle();
        extras.putString("EXTRA_DEVICE_UDID", udid);
        extras.putBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow);
        extras.putParcelable("EXTRA_DEVICE_PROVISION_OBJECT", provisionProperties);
        extras.putSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE", fragment.deviceType);
        extras.putParcelable("EXTRA_DEVICE_IMAGE", avatar);
        if (fragment.getContext() != null) {
            Intent intent = new Intent(fragment.getContext(), SharedSecretProvisionSuccessActivity.class);
            intent.putExtras(extras);
            fragment.startActivity(intent);
        }
        // A detached fragment neither starts the success screen nor finishes anything.
        if (fragment.getActivity() != null) {
            // Result code 3 is set only outside onboarding, before finish() is called, so it is in
            // place when the activity closes.
            if (!onboardingFlow) {
                fragment.getActivity().setResult(3);
            }
            fragment.getActivity().finish();
        }
    }
}

/*
 * Handles two buttons of HomeBaseIntroductionActivity, chosen by kind. Kind 1 opens the shop URL
 * from the router configuration, or a default link string, in whatever app can view it. Kind 0
 * logs a ProfileExplanationBtn event with ProfileType Home through the Firebase logger when
 * analytics is enabled, and then starts the prepare-cables screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.family.devices.AppSettings;
import app.resources.StringResources;
import app.device.settings.DeviceSettings;

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseIntroductionActivity;
import com.dallenia.safepath.family.core.data.model.RouterConfiguration;

import java.util.Objects;

public final class HomeBaseClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public HomeBaseClickListener2(int n, Object object) {
        this.kind = n;
        this.host = object;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        // Kind 1 is handled first and returns early. Any kind other than 0 or 1 throws a
        // NullPointerException.
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            HomeBaseIntroductionActivity activity = (HomeBaseIntroductionActivity) this.host;
            AppSettings clientConfigurationService = activity.clientConfigurationService;
            if (clientConfigurationService == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clientConfigurationService");
                throw null;
            }
            // When the router configuration has no shop URL, the default link string resource is
            // used in its place.
            String shopUrl = clientConfigurationService.getDeviceConfiguration(RouterConfiguration.class).getShopUrl();
            if (shopUrl == null) {
                shopUrl = activity.getString(StringResources.home_base_introduction_call_link_default_url);
                kotlin.jvm.internal.Intrinsics.checkNotNull(shopUrl, "getString(R.string.home_\u2026on_call_link_default_url)");
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(shopUrl));
            // resolveActivity returns null when no installed app can handle the VIEW intent. The
            // click then does nothing, instead of letting startActivity throw
            // ActivityNotFoundException.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
            return;
        }
        HomeBaseIntroductionActivity activity = (HomeBaseIntroductionActivity) this.host;
        int flags = HomeBaseIntroductionActivity.DEFAULT_FLAGS;
        Objects.requireNonNull(activity);
        Bundle bundle = new Bundle();
        bundle.putString("ProfileType", "Home");
        AnalyticsTracker analytics = activity.analytics;
        if (analytics == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        // ensureLogger is called before getEventLogger, which may still return null. In that case
        // no event is sent, but the navigation at the end still runs.
        analytics.ensureLogger();
        AnalyticsTracker.EventLogger eventLogger = analytics.getEventLogger();
        if (eventLogger != null) {
            // The cast means any EventLogger that is not a FirebaseEventLogger would throw
            // ClassCastException here.
            FirebaseEventLogger firebaseEventLogger = (FirebaseEventLogger) eventLogger;
            if (firebaseEventLogger.settings.isAnalyticsEnabled()) {
                firebaseEventLogger.firebaseAnalytics.a.d(null, "ProfileExplanationBtn", bundle, false, true, null);
                // With logging enabled, this prints the event line and then one line per bundle
                // key; the single ProfileType key gives two lines, the second being
                // "Parameter[ProfileType: Home]".
                if (DeviceSettings.isLoggingEnabled()) {
                    Object[] sentArgs = {"ProfileExplanationBtn"};
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", sentArgs);
                    for (String key : bundle.keySet()) {
                        Object[] parameterArgs = {"ProfileExplanationBtn", key, bundle.get(key)};
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", parameterArgs);
                    }
                }
            }
        }
        // The navigation runs whether or not the event was sent, and it passes null extras and -1.
        activity.startActivityWithExtras(StringResources.HomeBasePrepareCablesActivity, null, -1);
    }
}

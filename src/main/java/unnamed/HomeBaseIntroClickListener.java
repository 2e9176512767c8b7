/*
 * Drives the two buttons of the home base introduction screen, with $this cast to
 * TmobileHomeBaseIntroductionActivity. Both read clientConfigurationService first and throw
 * UninitializedPropertyAccessException if it is unset. Id 0 opens the consent activity when a
 * review is requested; otherwise it records a ProfileExplanationBtn event with ProfileType "Home"
 * and starts the cable preparation screen. Id 1 opens the configured shop URL, or a default URL
 * from a string resource, in whatever app can view it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dallenia.safepath.family.core.data.model.RouterConfiguration;
import com.valsaro.familycontrols.R;
import com.valsaro.familycontrols.activity.homebase.TmobileHomeBaseConsentActivity;
import com.valsaro.familycontrols.activity.homebase.TmobileHomeBaseIntroductionActivity;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.family.devices.AppSettings;
import app.device.settings.DeviceSettings;

// Click listener of the home base introduction: 0 continues the setup, 1 opens the shop page.
public final class HomeBaseIntroClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are handled; other values throw NullPointerException.
     */
    public final int $id;
    public final Object $this;

    public HomeBaseIntroClickListener(int id, Object _this) {
        this.$id = id;
        this.$this = _this;
    }

    @Override
    public final void onClick(View view) {
        int id = this.$id;
        switch (id) {
            case 0:
                TmobileHomeBaseIntroductionActivity hb_act = (TmobileHomeBaseIntroductionActivity)this.$this;
                AppSettings settings = hb_act.clientConfigurationService;
                if (settings == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clientConfigurationService");
                    throw null;
                }
                // When isReviewRequested is true, the consent screen opens and no event is built
                // at all.
                if (settings.isReviewRequested()) {
                    hb_act.startActivity(new Intent(hb_act, TmobileHomeBaseConsentActivity.class));
                } else {
                    Bundle ex = new Bundle();
                    ex.putString("ProfileType", "Home");
                    AnalyticsTracker analytics = hb_act.analytics;
                    // analytics is checked only on the non-review path; null there throws before
                    // the cable screen starts.
                    if (analytics != null) {
                        analytics.refreshDelegate();
                        AnalyticsTracker.Delegate del = analytics.delegate;
                        if (del != null) {
                            FirebaseEventLogger logger = (FirebaseEventLogger)del;
                            // With offline mode not allowed, the event call and debug lines are
                            // skipped, but the next screen below still starts.
                            if (logger.settings.isOfflineModeAllowed()) {
                                logger.analytics.a.d(null, "ProfileExplanationBtn", ex, false, true, null);
                                if (DeviceSettings.isAnalyticsEventsLogging()) {
                                    Object[] arr = new Object[]{"ProfileExplanationBtn"};
                                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", arr);
                                    for (String str : ex.keySet()) {
                                        arr = new Object[]{"ProfileExplanationBtn", str, ex.get(str)};
                                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", arr);
                                    }
                                }
                            }
                        }
                        // Runs whenever analytics is set, whatever the delegate or offline
                        // setting; passes null and -1 as given to startActivityWithExtras.
                        hb_act.startActivityWithExtras(R.string.HomeBasePrepareCablesActivity, null, -1);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                }
                return;
            case 1:
                TmobileHomeBaseIntroductionActivity hb_act2 = (TmobileHomeBaseIntroductionActivity)this.$this;
                AppSettings settings2 = hb_act2.clientConfigurationService;
                if (settings2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clientConfigurationService");
                    throw null;
                }
                // A null shop URL from the router configuration falls back to the default URL
                // resource below.
                String str2 = settings2.getDeviceConfiguration(RouterConfiguration.class).getShopUrl();
                if (str2 == null) {
                    str2 = hb_act2.getString(R.string.home_base_introduction_call_link_default_url);
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str2));
                // resolveActivity returns null when no installed app handles ACTION_VIEW for this
                // URI; the tap then does nothing instead of startActivity throwing
                // ActivityNotFoundException.
                if (intent.resolveActivity(hb_act2.getPackageManager()) != null) {
                    hb_act2.startActivity(intent);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}

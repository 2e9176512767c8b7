package app.di.handler

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import io.reactivex.functions.Action

/**
 * Runs once consent is granted for a new profile: logs success, hides progress, then picks the
 * next screen by device type.
 */
internal class ProfileCreatedAction(
        private val activity: OverrideParentalConsentActivity,
        private val profile: Profile
) : Action {

    override fun run() {
        logProfileCreatedSuccess()
        activity.setProgressVisible(false, null)

        val hasSmartPhone = activity.profileViewModel.isSupported(DeviceType.SmartPhone)
        val hasFeaturePhone = activity.profileViewModel.isSupported(DeviceType.FeaturePhone)
        // A feature phone was added, with or without a smartphone
        if (hasFeaturePhone) {
            // With a feature phone only this opens, because the next check requires no feature
            // phone.
            activity.openNextActivity(SmartPhoneOrFeaturePhoneActivity::class.java, profile, true)
        }
        // Only a smartphone, or no phone, opens the category list.
        if (!hasFeaturePhone) {
            activity.openNextActivity(ParentalControlCategoryListActivity::class.java, profile, false)
        }
    }

    private fun logProfileCreatedSuccess() {
        val params = Bundle()
        params.putString("ProfileType", "ChildOrTeen")
        params.putString("ProfileImage",
                activity.analytics.screenNameFor(profile.imageUrl, activity.profileAvatarSelected))
        val analytics = activity.analytics
        // The tracker is read after ensureInitialized; if it is still null, the event is skipped.
        analytics.ensureInitialized()
        val tracker = analytics.eventLogger
        if (tracker != null) {
            // Any tracker that isn't a FirebaseEventLogger throws ClassCastException here.
            tracker as FirebaseEventLogger
            if (tracker.settings.isAnalyticsEnabled()) {
                tracker.firebaseAnalytics.a.d(null, "ProfileCreatedSuccess", params, false, true, null)
                // Parameters go to Timber.d only when event logging is enabled.
                if (DeviceSettings.isLoggingEnabled()) {
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "ProfileCreatedSuccess")
                    for (key in params.keySet()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                "ProfileCreatedSuccess", key, params.get(key))
                    }
                }
            }
        }
    }
}

/*
 * Handles a created child or teen profile on the parental consent screen. accept logs a
 * ProfileCreatedSuccess analytics event, hides progress, then opens the next profile screen, which
 * depends on whether the view model supports feature phones. The analytics step matches
 * PrivilegeChooserSuccessConsumer, except for the ProfileType value and for taking the image from
 * the emitted profile.
 */
package app.family.invite.callbacks

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.invite.ParentalConsentActivity
import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import timber.log.Timber
import io.reactivex.functions.Consumer

class ProfileCreatedConsumer<T>(private val activity: ParentalConsentActivity) : Consumer<T> {
    override fun accept(p: T) {
        // Any value other than a Profile throws a ClassCastException before anything is logged or
        // shown.
        val profile = p as Profile
            val defaultCode = ParentalConsentActivity.defaultCode
            val bundle = Bundle()
            bundle.putString("ProfileType", "ChildOrTeen")
            bundle.putString("ProfileImage", activity.analytics.screenNameFor(profile.imageUrl, activity.profileAvatarSelected))
            val analytics = activity.analytics
            // The delegate is cast after the refresh. A null delegate skips logging, and a
            // FirebaseEventLogger logs only when its settings enable analytics. Any other type
            // throws.
            analytics.refreshDelegate()
            (analytics.delegate as FirebaseEventLogger?)?.let { loggerDelegate ->
                if (loggerDelegate.settings.isAnalyticsEnabled()) {
                    loggerDelegate.analytics.a.d(
                        null,
                        "ProfileCreatedSuccess",
                        bundle,
                        false,
                        true,
                        null)

                    // Echoes the event and each bundle key and value to the debug log when event
                    // logging is enabled.
                    if (DeviceSettings.isAnalyticsEventsLogging()) {
                        Timber.d("FirebaseAnalyticsEvent %s sent", "ProfileCreatedSuccess")
                        bundle.keySet().forEach {
                            Timber.d(
                                "FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                "ProfileCreatedSuccess", it, bundle.get(it))
                        }
                    }
                }
            }
            // Progress is hidden before navigating, on both branches below.
            activity.setProgressVisible(false, null)
            val supportsFeaturePhone = activity.viewModel.isSupported(DeviceType.FeaturePhone)

            // When feature phones are supported, with or without smartphones, the next screen
            // lets the user choose between them.
            if (supportsFeaturePhone) {
                // The third argument is true for this screen and false for the category list.
                activity.openProfileActivity(
                        SmartPhoneOrFeaturePhoneActivity::class.java,
                        profile, true)
            }
            // Otherwise, this goes straight to the category list.
            else {
                activity.openProfileActivity(
                        ParentalControlCategoryListActivity::class.java,
                        profile, false)
            }
        }
    }

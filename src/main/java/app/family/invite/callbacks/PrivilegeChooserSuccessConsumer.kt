/*
 * Handles a created adult profile on the privilege chooser screen. accept logs a
 * ProfileCreatedSuccess analytics event, hides progress, opens the smartphone invite screen and
 * re-enables the button last. The event's privilege comes from the activity's current selection
 * and its image from the local profile. The profile id in the extras comes from the emitted
 * profile.
 */
package app.family.invite.callbacks

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.invite.PrivilegeChooserActivity
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import app.resources.StringResources
import timber.log.Timber
import io.reactivex.functions.Consumer

class PrivilegeChooserSuccessConsumer<T>(
    val activity: PrivilegeChooserActivity,
    val localProfile: Profile
) : Consumer<T> {

    override fun accept(profile: T) {
        // The emitted value must be a Profile; any other type throws a ClassCastException here.
        val createdProfile = profile as Profile
        val defaultCode = PrivilegeChooserActivity.defaultCode
        val bundle = Bundle()
        bundle.putString("ProfileType", "Adult")

        // Only ProfileType.Admin is reported as Admin; every other selection, including null, is
        // reported as Viewer.
        if (activity.selectedPrivilege == ProfileType.Admin)
            bundle.putString("PrivilegeType", "Admin")
        else
            bundle.putString("PrivilegeType", "Viewer")

        bundle.putString("ProfileImage",
            activity.analytics.screenNameFor(localProfile.imageUrl, activity.profileAvatarSelected))

        val analytics = activity.analytics
        // The delegate is read after the refresh. Because the cast is plain, a null delegate skips
        // logging and any type other than FirebaseEventLogger throws.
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

                // Writes the event and then one line per bundle key with its value to the debug
                // log.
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
        activity.setProgressVisible(false, null)

        val extras = Bundle()
        extras.putBoolean("EXTRA_ONBOARDING_FLOW", activity.onboardingFlow)
        extras.putBoolean("EXTRA_FROM_MAIN", activity.fromMain)
        extras.putString("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier)
        extras.putLong("EXTRA_PROFILE_ID", createdProfile.id)
        activity.startActivityWithExtras(StringResources.InviteSmartphoneActivity, extras, -1)
        activity.binding.button.setEnabled(true)
    }
}

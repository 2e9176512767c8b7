/*
 * Handles the skip button on the bedtime screen: it logs SkipBtn and opens the invite smartphone
 * screen, passing on the provision identifier, profile id and flow flags. Unlike the explanation
 * button, it leaves the off times untouched and does not finish this screen.
 */
package app.family.parentalcontrol

import android.os.Bundle
import android.view.View
import app.resources.StringResources
import com.dallenia.safepath.family.core.activity.parentalcontrol.SetBedTimeActivity

class SkipClickListener(val activity: SetBedTimeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.analytics.logEvent("SkipBtn")
        val bundle = Bundle()
        bundle.putString("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier)
        bundle.putLong("EXTRA_PROFILE_ID", activity.profileId)
        bundle.putBoolean("EXTRA_ONBOARDING_FLOW", activity.onboardingFlow)
        bundle.putBoolean("EXTRA_FROM_MAIN", activity.fromMain)
        activity.startActivityWithExtras(
            StringResources.InviteSmartphoneActivity,
            bundle,
            -1
        )
    }

}

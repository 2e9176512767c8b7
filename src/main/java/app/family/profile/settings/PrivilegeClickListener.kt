/*
 * Handles taps on the privilege row using the fragment's isBusy flag. ProfileTypeConsumer sets
 * that flag.
 */
package app.family.profile.settings

import android.os.Bundle
import android.view.View
import app.resources.StringResources
import com.dallenia.safepath.family.core.data.model.ProfileType

class PrivilegeClickListener(val profileFragment: ProfileSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // When the flag is false, it opens the privilege editor for this profile and marks it as
        // an adult profile.
        if (!profileFragment.isBusy) {
            val args = Bundle()
            args.putLong("EXTRA_PROFILE_ID", profileFragment.profileId)
            args.putBoolean("EXTRA_ADULT_PROFILE", true)
            profileFragment.launchActivityById(StringResources.PrivilegeEditActivity, args)
        } else if (profileFragment.profileType == ProfileType.Admin) {
            val alertDialog = SingleAdminAlertDialog
            val listener = profileFragment.listener
            if (listener != null) {
                listener.transform(alertDialog)
            }
        }
    }
}

/*
 * Opens OccupantTypeActivity for the fragment's current profile, passing the profile id under
 * EXTRA_PROFILE_ID.
 */
package app.family.profile.settings

import android.os.Bundle
import android.view.View
import com.dallenia.safepath.family.core.activity.profile.OccupantTypeActivity

class OccupantTypeClickListener(val profileFragment: ProfileSettingsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val args = Bundle()
        args.putLong("EXTRA_PROFILE_ID", profileFragment.profileId)
        // Extra values are passed through as given.
        profileFragment.launchActivity(OccupantTypeActivity::class.java, args, -1, -1)
    }
}

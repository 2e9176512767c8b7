/*
 * Opens OccupantTypeActivity for the owning fragment's profile, passing profileId under
 * EXTRA_PROFILE_ID; the two -1 arguments go to launchActivity as they are.
 */
package app.profile.settings

import android.os.Bundle
import com.dallenia.safepath.family.core.activity.profile.OccupantTypeActivity

class OccupantTypeClickListener(private val owner: ProfileSettingsFragment) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        val extras = Bundle()
        extras.putLong("EXTRA_PROFILE_ID", owner.profileId)
        owner.launchActivity(OccupantTypeActivity::class.java, extras, -1, -1)
    }
}

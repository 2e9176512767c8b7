/*
 * A host implements this callback to receive the profile behind a clicked cell.
 */
package app.ui.slider.profile

import com.dallenia.safepath.family.core.data.model.ProfileWithDefaultDevice

interface ProfileInteractionListener {

    fun onProfileClick(profile: ProfileWithDefaultDevice)
}

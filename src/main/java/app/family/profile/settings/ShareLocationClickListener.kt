/*
 * Saves the share-my-location setting when its row is tapped. It copies the switch's checked state
 * into the fragment's profile data, then sends the whole profile for a device-profile update.
 */
package app.family.profile.settings

import android.view.View
import android.widget.CompoundButton
import app.family.profile.ProfileViewModel
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileData

class ShareLocationClickListener(val profileFragment: ProfileSettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = profileFragment
        val profile: Profile? = fragment.profile
        // Without a loaded profile, the tap does nothing.
        if (profile != null) {
            val data: ProfileData = profile.data
            val shareSwitch: CompoundButton = fragment.binding.shareMyLocationSwitch
            // This changes the profile object in place, before the update is sent.
            data.setShareLocationEnabled(shareSwitch.isChecked)
            // The update goes through profileViewModel, not viewModel. Progress shows on
            // subscribe.
            fragment.disposables.add(fragment.profileViewModel.updateDeviceProfile(profile.id, profile)
                .doOnSubscribe(ShowLoadingConsumer<Any>(fragment))
                .subscribe(ProfileSaveCompleteAction(fragment), ProfileSaveErrorConsumer(fragment)))
        }
    }
}

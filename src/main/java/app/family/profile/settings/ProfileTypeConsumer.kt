/*
 * Decides, from the device list, whether the profile-type privilege icon is shown and whether the
 * fragment is marked busy. Both the Viewer and the Admin type must be present in the client
 * configuration's profile types. If either is missing, the icon is hidden and isBusy is left as it
 * was.
 */
package app.family.profile.settings

import android.view.View
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Consumer

class ProfileTypeConsumer<T>(val profileFragment: ProfileSettingsFragment,
                             val profileType: ProfileType?,
                             val canEdit: Boolean) : Consumer<List<*>> {
    override fun accept(devices: List<*>) {
        val e = profileFragment.clientConfigurationService
        // Null profile types count as an empty list, which hides the icon.
        val profileTypes = e.profileTypes ?: emptyList()

        var showPrivilegeIcon = profileTypes.contains(ProfileType.Viewer) && profileTypes.contains(ProfileType.Admin)

        if (showPrivilegeIcon) {
            if (profileType != null) {
                // branches follow the declaration order of ProfileType
                when (profileType.ordinal) {
                    // For ordinal 0, more than one device clears isBusy. With exactly one device,
                    // isBusy is set and the icon is hidden.
                    0 ->
                        if (devices.size > 1) {
                            profileFragment.isBusy = false
                        } else {
                            profileFragment.isBusy = true
                            showPrivilegeIcon = false
                        }
                    // For ordinal 4, both canEdit and at least one device are needed to clear
                    // isBusy. For example, canEdit with an empty list gives busy and no icon.
                    4 ->
                        if (!canEdit) {
                            profileFragment.isBusy = true
                            showPrivilegeIcon = false
                        } else if (devices.isEmpty()) {
                            profileFragment.isBusy = true
                            showPrivilegeIcon = false
                        } else {
                            profileFragment.isBusy = false
                        }
                    else -> {
                        profileFragment.isBusy = true
                        showPrivilegeIcon = false
                    }
                }
            } else {
                // A null profile type counts as busy and hides the icon.
                profileFragment.isBusy = true
                showPrivilegeIcon = false
            }

            // The click listener depends only on canEdit and an Admin or Viewer type, not on
            // whether the icon stays visible.
            if (canEdit && (profileType == ProfileType.Admin || profileType == ProfileType.Viewer)) {
                profileFragment.binding.profileTypeLayout.setOnClickListener(PrivilegeClickListener(profileFragment))
            }
        }

        // Every path ends here, so the icon's visibility always matches the final flag.
        profileFragment.binding.profileTypeValueImageView.visibility = if (showPrivilegeIcon) View.VISIBLE else View.GONE
    }
}

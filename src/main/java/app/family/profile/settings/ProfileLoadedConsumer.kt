/*
 * When the profile arrives, builds a removal dialog configurator for it and hands that to the
 * fragment's listener.
 */
package app.family.profile.settings

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Consumer

class ProfileLoadedConsumer<T>(val profileFragment: ProfileSettingsFragment) : Consumer<Profile> {

    override fun accept(profile: Profile) {
        // A null context means the fragment is detached, so no dialog is built.
        if (profileFragment.context != null) {
            val dialogConfigurator = RemoveProfileDialogConfigurator(profileFragment, profile)
            val listener = profileFragment.listener
            if (listener != null) {
                listener.transform(dialogConfigurator)
            }
        }
    }
}

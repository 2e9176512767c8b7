/*
 * When a profile arrives, asks the fragment's listener to build the remove-profile dialog for it
 * through RemoveProfileDialogLambda.
 */
package app.profile.settings

import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Consumer

class ProfileLoadedConsumer(
            private val fragment: ProfileSettingsFragment
    ) : Consumer<Profile> {
        override fun accept(profile: Profile) {
            // A null context means the fragment is not attached, so no dialog is requested. A null
            // listener also skips the request.
            if (fragment.context != null) {
                fragment.listener?.transform(RemoveProfileDialogLambda(
                        fragment,
                        profile
                ))
            }
        }
    }

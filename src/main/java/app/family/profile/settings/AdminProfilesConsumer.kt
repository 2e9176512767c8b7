package app.family.profile.settings

import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Consumer

/**
 * Receives the account's admin profiles for the profile shown in the settings: an admin that is
 * the only one can't change its privilege, so the fragment is marked busy and a tap on the
 * privilege row shows the single-admin alert instead of the privilege screen. Without admin
 * access the row can't be changed either.
 */
class AdminProfilesConsumer(
    private val fragment: ProfileSettingsFragment,
    private val type: ProfileType,
    private val isAdminAccess: Boolean
) : Consumer<Any?> {
    override fun accept(admins: Any?) {
        val adminCount = (admins as? List<*>)?.size ?: 0
        fragment.isBusy = !isAdminAccess || (type == ProfileType.Admin && adminCount <= 1)
    }
}

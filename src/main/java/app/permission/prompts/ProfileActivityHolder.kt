package app.permission.prompts

import app.family.devices.ProfileRepository
import java.util.concurrent.TimeUnit

/**
 * Holds an activity together with its profile service.
 */
class ProfileActivityHolder(val activity: s2.b.k.f, var profileService: ProfileRepository) {

    companion object {
        /**
         * Two seconds, in milliseconds.
         */
        @JvmField
        val timeoutMillis = TimeUnit.SECONDS.toMillis(2)
    }
}

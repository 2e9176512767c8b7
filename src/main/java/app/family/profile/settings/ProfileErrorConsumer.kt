/*
 * Error path for profile requests: hides progress, logs the error, then passes h.k0(e) to the
 * fragment's findItem.
 */
package app.family.profile.settings

import b.l.e.x.h
import io.reactivex.functions.Consumer

class ProfileErrorConsumer<T>(val profileFragment: ProfileSettingsFragment) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        profileFragment.setProgressVisible(false)
        timber.log.Timber.e(e)
        profileFragment.findItem(h.k0(e))
    }
}

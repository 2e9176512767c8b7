/*
 * RxJava error consumer for a profile save that casts the value to Throwable, hides progress, logs
 * a warning, then calls findItem.
 */
package app.family.profile.settings

import io.reactivex.functions.Consumer

class ProfileSaveErrorConsumer<T>(
    val fragment: ProfileSettingsFragment
) : Consumer<T> {
    override fun accept(t: T) {
        val e = t as Throwable
        fragment.setProgressVisible(false)
        timber.log.Timber.w(e)
        fragment.findItem(b.l.e.x.h.k0(e))
    }
}

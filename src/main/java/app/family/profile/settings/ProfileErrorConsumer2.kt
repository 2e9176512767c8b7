package app.family.profile.settings

import io.reactivex.functions.Consumer

/**
 * Helper class to consume errors: hides progress, logs and shows the error
 */
class ProfileErrorConsumer2(private val fragment: ProfileSettingsFragment) : Consumer<Throwable> {
    /**
     * Progress is hidden before the error is logged and shown, so the spinner never stays up.
     */
    override fun accept(throwable: Throwable?) {
        fragment.setProgressVisible(false)
        timber.log.Timber.e(throwable)
        fragment.findItem(b.l.e.x.h.k0(throwable))
    }
}

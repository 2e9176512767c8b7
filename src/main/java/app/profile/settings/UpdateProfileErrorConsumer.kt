/*
 * Handles a failed profile update by hiding progress, logging the error as a warning and showing
 * the message that k0 derives from it.
 */
package app.profile.settings

import io.reactivex.functions.Consumer

class UpdateProfileErrorConsumer(
            private val fragment: ProfileSettingsFragment
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            fragment.run {
                setProgressVisible(false)
                timber.log.Timber.w(error)
                showError(b.l.e.x.h.k0(error))
            }
        }
    }

/*
 * Error handler for name updates. It hides progress, logs the throwable and shows k0's result for
 * it.
 */
package app.profile.settings

import io.reactivex.functions.Consumer

class UpdateErrorConsumer<T>(private val fragment: ProfileSettingsFragment) : Consumer<T> {
  override fun accept(e: T) {
    fragment.setProgressVisible(false)
    timber.log.Timber.e(e as Throwable)
    fragment.showError(b.l.e.x.h.k0(e))
  }
}

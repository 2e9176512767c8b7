/*
 * Shared error handler for the camera-permission request; each value is cast to Throwable before
 * being logged.
 */
package app.profile.settings

import io.reactivex.functions.Consumer

object ThrowableLogConsumer : Consumer<Any> {
  override fun accept(t: Any) {
    timber.log.Timber.e(t as Throwable)  // log what happened
  }
}

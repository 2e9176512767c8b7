/*
 * Logs the Throwable and turns the failure into a Single of an empty string, so the chain doesn't
 * end in an error.
 */
package app.di.store

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleJust

class ErrorToEmptyMapper : Function<Throwable, Single<String>> {
  override fun apply(t: Throwable): Single<String> {
    timber.log.Timber.e(t)
    return SingleJust("")
  }
}

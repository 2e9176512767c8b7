/*
 * Feeds each error through RetryOnConnectFailure with this shared counter, so one instance allows
 * a single retry after a ConnectException.
 */
package app.client.factory

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal class RetryState : Function<Flowable<Throwable>, Publisher<*>> {
    var attempts = 0
    override fun apply(errors: Flowable<Throwable>): Publisher<*> =
      errors.flatMap(RetryOnConnectFailure(this), false, Flowable.bufferSize(), Flowable.bufferSize())
}

/*
 * Wraps a Kotlin function as an RxJava Consumer; used for the delete chain's error path.
 */
package app.coppa.consent

import io.reactivex.functions.Consumer

class ResultLambdaConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}

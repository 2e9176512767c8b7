/*
 * Lets a plain Kotlin function act as an RxJava Consumer by calling it.
 */
package app.homebase

import io.reactivex.functions.Consumer

class ConsumerFunctionAdapter<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function.invoke(t)
}

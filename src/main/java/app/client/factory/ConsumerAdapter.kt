/*
 * Adapts a Kotlin function to RxJava's Consumer by forwarding each accepted value to it.
 */
package app.client.factory

import io.reactivex.functions.Consumer

class ConsumerAdapterActual<T>(
    val handler: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        handler(t)
    }
}

package app.client.factory

import u2.d.e0.f

class ConsumerAdapterActual<T>(
    val handler: (T) -> Unit
) : f<T> {

    override fun accept(t: T) {
        handler(t)
    }
}

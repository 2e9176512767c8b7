/*
 * Adapts a Kotlin callback to RxJava's Consumer, forwarding every accepted value, null included.
 */
package app.contacts.provision

import io.reactivex.functions.Consumer

class CallbackConsumer(private val callback: (Any?) -> Unit): Consumer<Any?> {
    override fun accept(t: Any?) {
        callback.invoke(t)
    }
}

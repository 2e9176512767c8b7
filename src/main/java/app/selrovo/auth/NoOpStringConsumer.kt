/*
 * Consumer that ignores every string, for subscriptions whose values are not needed.
 */
package app.selrovo.auth

import io.reactivex.functions.Consumer

internal object NoOpStringConsumer : Consumer<String> {
    override fun accept(s: String) {
        //no-op
    }
}

/*
 * Adapts a Kotlin one-argument lambda to an RxJava Consumer and discards its return value.
 */
package app.timelimit.intro

import io.reactivex.functions.Consumer

class Function1Consumer(private val function: (Any?) -> Unit?) : Consumer<Any> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }

}

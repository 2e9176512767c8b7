/*
 * Forwards each Throwable to a Kotlin function; a null input throws NullPointerException.
 */
package app.account.factory

internal class ErrorConsumerAdapter(private val function: (Throwable) -> Unit) : io.reactivex.functions.Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        function(t!!)
    }
}

/*
 * Forwards each Throwable to the wrapped function; a null makes the !! throw.
 */
package app.account.factory

internal class ErrorConsumerWrapper(private val function: (Throwable) -> Unit) : io.reactivex.functions.Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        function(t!!)
    }

}

package app.account.factory

internal class ErrorConsumerWrapper(private val function: (Throwable) -> Unit) : u2.d.e0.f<Throwable>{
    override fun accept(t: Throwable?) {
        // A null throwable throws NullPointerException instead of reaching the function.
        function(t!!)
    }

}

package app.account.factory

internal class ErrorConsumerAdapter(private val function: (Throwable) -> Unit) : u2.d.e0.f<Throwable>{
    override fun accept(t: Throwable?) {
        // A null throwable throws NullPointerException here, and the function never runs.
        function(t!!)
    }
}

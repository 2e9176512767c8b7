package app.family.history.di

/**
 * Rx error consumer that logs the throwable and swallows it.
 */
val SecondaryErrorLogger = { error: Throwable ->
    d3.a.a.d.p(error)
    Unit
}

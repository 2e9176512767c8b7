package app.family.history.di

/**
 * Rx error consumer that logs the throwable and swallows it.
 */
val PrimaryErrorLogger = { error: Throwable ->
    d3.a.a.d.p(error)
    Unit
}

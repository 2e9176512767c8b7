package app.family.history.di

/**
 * Rx error consumer that logs through a different call and swallows it.
 */
val ErrorReportLogger = { error: Throwable ->
    d3.a.a.d.e(error)
    Unit
}

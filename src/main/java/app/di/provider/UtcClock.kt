package app.di.provider

/**
 * The wall clock in UTC milliseconds, which the settings, log and VPN timers store and compare.
 */
class UtcClock {
    companion object {
        @JvmStatic
        fun currentTimeMillis(): Long = System.currentTimeMillis()

        @JvmStatic
        fun now(): Long = currentTimeMillis()
    }
}

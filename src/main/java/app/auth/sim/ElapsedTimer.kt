package app.auth.sim

object ElapsedTimer {
    var startTimeMillis = 0L
    /**
     * Until startTimeMillis is set, this returns the milliseconds since the epoch.
     */
    fun elapsedMillis(): Long {
        return System.currentTimeMillis() - startTimeMillis
    }

}

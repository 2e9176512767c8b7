/*
 * Returns the milliseconds elapsed since a shared start time that callers set. While unset, the
 * start is 0.
 */
package app.auth.sim

object ElapsedTimer {
    @JvmField
    var startTimeMillis = 0L
    @JvmStatic
    fun elapsedMillis(): Long {
        return System.currentTimeMillis() - startTimeMillis
    }

}

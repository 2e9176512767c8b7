package app.drive.callback

import kotlinx.coroutines.withTimeout

/**
 * Cancels the scheduler's job, if one has been set, and waits for it to finish within the given time.
 */
internal class ShutdownCoroutine(
    private val scheduler: DriveScheduler,
    private val shutdownTimeMillis: Long
) {

    suspend fun run() {
        withTimeout(shutdownTimeMillis) {
            val managerRef = scheduler.job ?: return@withTimeout
            managerRef.cancel()
            managerRef.served.join()
        }
    }
}

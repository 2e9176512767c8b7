package app.sync

import app.network.api.error.ErrorType

/**
 * The outcome of the start-up account sync that the splash waits for: its name, and the error
 * type when the sync failed.
 */
open class SyncEvent(val name: String, val errorType: ErrorType? = null) {
    val isError: Boolean
        get() = errorType != null
}

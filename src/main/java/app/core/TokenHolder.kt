package app.core

import android.content.Context

/**
 * The session's holder that the voice recorder is handed; it keeps the application context it is
 * made with.
 */
class TokenHolder(val context: Context) {
    /** The id of the conversation on screen (set by the messaging screen while it is shown), else null. */
    @JvmField
    var accessToken: String? = null
}
